/*
 * End-to-end tests of the money screens: identity and bank-card binding with a pay password,
 * recharge, and withdrawal, each reached by taps from the account tab. Every test gets a fresh
 * phone from AppDriver.newPhone, opens that account on the backend, logs in through logInToMyTab,
 * and then drives the screens with the type and click helpers. Results are read back from toasts,
 * dialogs, screen text and, for the wallet, the backend's own figures. The type, click and text
 * helpers always act on whatever activity app.top() returns at that moment, so each test waits
 * with runUntil for the expected screen before using them.
 */
package com.velvilix.xxlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.library.wheel.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Real-name auth + bank card + pay password, recharge, withdraw: each from the screen the app opens it on. */
@RunWith(RobolectricTestRunner.class)
public class CardMoneyTest {
    private final AppDriver app = new AppDriver();

    @After
    public void endApp() {
        AppDriver.endProcess();
    }

    /** A valid adult ID number (check digit and all), different for each phone; wrong = a wrong check digit. */
    static String idNumber(String phone, boolean wrong) {
        // The fixed 14-digit prefix plus the last three characters of an 11-character phone gives
        // 17 digits, so different phones give different ID numbers.
        String id = "11010519800101" + phone.substring(8);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int s = 0;
        // Weighted sum of the 17 digits; the loop reads only the first 17 characters.
        for (int i = 0; i < 17; i++) {
            s += (id.charAt(i) - '0') * w[i];
        }
        // Example for a phone ending 234: the sum is 150, and 150 % 11 = 7 picks '5'. With wrong
        // set, 151 % 11 = 8 picks '4'. The table's 11 characters are all distinct, so the +1
        // always gives a different check character.
        return id + "10X98765432".charAt((s + (wrong ? 1 : 0)) % 11);
    }

    /**
     * setText runs the field's text watchers at once; nothing else runs until the caller's next
     * click or run.
     */
    private void type(int id, String text) {
        ((TextView) app.top().findViewById(id)).setText(text);
    }

    private void click(int id) {
        app.top().findViewById(id).performClick();
        // Gives the main looper 500 ms for the work the click posts, such as toasts, dialogs and
        // requests.
        app.run(500);
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Expects the latest toast to have a custom view containing toast_message; a plain text
        // toast would fail here.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.prompt_info)).getText().toString();
    }

    /** Logs the user in through the app (gesture password skipped) and opens the account tab, MyFragment. */
    private TabHostAct logInToMyTab(String phone) {
        app.startApp();
        app.logIn(phone, "abc12345");
        // Tapping this header button ends the log-in flow; the test then waits for TabHostAct
        // before it picks a tab.
        click(R.id.rl_right);
        TabHostAct tabs = app.runUntil(TabHostAct.class, 3000);
        ((ViewGroup) tabs.findViewById(R.id.fixed_indicator)).getChildAt(2).performClick();
        app.run(1500);
        return tabs;
    }

    @Test
    public void newUserBindsCardAndSetsPayPassword() throws Exception {
        AppDriver.backend();
        String phone = AppDriver.newPhone();
        AppDriver.openAccount(phone, "abc12345");
        TabHostAct tabs = logInToMyTab(phone);
        click(R.id.wode_xinshou_personalTaskLayout);
        app.runUntil(BindCardAct.class, 3000);
        type(R.id.name_edit, "张三");
        type(R.id.id_edit, idNumber(phone, false));
        click(R.id.next_step);
        IDAuthAct auth = app.runUntil(IDAuthAct.class, 3000);
        // a card number the bank list does not know: no bank found, the user picks one on the wheel, the bank refuses it
        type(R.id.card_bind_number_edit, "6299991234567890");
        // A number whose prefix matches no known bank leaves the bank field empty, so the user has
        // to choose one.
        assertEquals("", text(auth, R.id.card_bind_select_bank));
        click(R.id.card_bind_select_bank);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.bank_list)).setCurrentItem(1);
        picker.findViewById(R.id.confirm).performClick();
        assertEquals("River Bank", text(auth, R.id.card_bind_select_bank));
        type(R.id.card_bind_phone_edit, phone);
        click(R.id.card_bind_get_code);
        app.run(1000);
        // Requesting the code with the chosen but mismatched bank brings up the failure dialog; it
        // is dismissed so later dialog lookups see a newer one.
        assertEquals("Bank card check failed.", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        // a card of a known prefix: its bank is found from cards.json
        type(R.id.card_bind_number_edit, "6200011234567890");
        assertEquals("North Bank", text(auth, R.id.card_bind_select_bank));
        click(R.id.card_bind_get_code);
        app.run(1000);
        // the SMS-code row and Next can be scrolled onto the screen
        for (int id : new int[] {R.id.card_bind_code_layout, R.id.card_bind_next_btn}) {
            View view = auth.findViewById(id);
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            assertTrue("reached on screen: " + id, AppDriver.wholeOnScreen(view));
        }
        // Chooses whichever of the two codes differs from the SMS just sent, so the entry is wrong
        // no matter what code the backend issued.
        type(R.id.card_bind_code_edit, "000000".equals(AppDriver.backend().lastSms(phone)) ? "111111" : "000000");
        click(R.id.card_bind_next_btn);
        app.run(1000);
        assertEquals("验证码错误或已失效", toast());
        // The correct code is entered first; the card-number edits below must not undo it for Next
        // to succeed later.
        type(R.id.card_bind_code_edit, AppDriver.backend().lastSms(phone));
        // a card number cut short takes Next away again
        type(R.id.card_bind_number_edit, "620001123456789");
        // A 15-digit number makes Next unclickable; restoring 16 digits makes it usable again.
        assertFalse(auth.findViewById(R.id.card_bind_next_btn).isClickable());
        type(R.id.card_bind_number_edit, "6200011234567890");
        click(R.id.card_bind_next_btn);
        app.runUntil(SetPaymentPwdAct.class, 5000);
        type(R.id.setpwd_pwdinput, "123456");
        type(R.id.setpwd_confirminput, "123456");
        click(R.id.setpwd_btn_submit);
        app.runUntil(AuthResultAct.class, 5000);
        assertTrue(app.screenText(), app.screenText().contains("Verification complete"));
        app.top().findViewById(R.id.header_left).performClick();
        app.runUntil(TabHostAct.class, 3000);
        app.run(1500);
        // After verification the nickname is built from the real name, read once the tab has had
        // 1.5 s to refresh.
        assertEquals("张三的账户", text(tabs, R.id.wode_tvNickname));
    }

    @Test
    public void wrongIdNumberIsRefused() throws Exception {
        AppDriver.backend();
        String phone = AppDriver.newPhone();
        AppDriver.openAccount(phone, "abc12345");
        logInToMyTab(phone);
        click(R.id.wode_xinshou_personalTaskLayout);
        app.runUntil(BindCardAct.class, 3000);
        type(R.id.name_edit, "李四");
        // 16 characters: the app refuses this locally with a toast, before any request is sent.
        type(R.id.id_edit, idNumber(phone, false).substring(0, 16));
        click(R.id.next_step);
        assertEquals("Please enter an 18-character ID number.", toast());
        // The length is now right and only the check digit is wrong; this passes the first screen
        // and is refused only when the code is requested.
        type(R.id.id_edit, idNumber(phone, true));
        click(R.id.next_step);
        app.runUntil(IDAuthAct.class, 3000);
        type(R.id.card_bind_number_edit, "6200011234567890");
        type(R.id.card_bind_phone_edit, phone);
        click(R.id.card_bind_get_code);
        app.run(1000);
        assertEquals("Please check your ID number.", toast());
    }

    /** The account tab shows the wallet and total assets the server computed. */
    private void assertOverview(TabHostAct tabs, String[] session) throws Exception {
        // Compares the tab's figures with the server's /user/info data, both in fen, converted to
        // yuan text.
        com.alibaba.fastjson.JSONObject info = com.alibaba.fastjson.JSON.parseObject(
                AppDriver.investorGet(session, "/user/info")).getJSONObject("data");
        assertEquals(yuan(info.getString("wallet")), text(tabs, R.id.wode_wallet_balance));
        assertEquals(yuan(info.getString("totalAssets")), text(tabs, R.id.wode_tvAccountInfo));
    }

    private static String yuan(String fen) {
        // The long is scaled by two decimal places: "100000" becomes "1000.00", "0" becomes
        // "0.00", and "-5" becomes "-0.05".
        return java.math.BigDecimal.valueOf(Long.parseLong(fen), 2).toPlainString();
    }

    @Test
    public void rechargeGrowsTheWallet() throws Exception {
        AppDriver.backend();
        String phone = AppDriver.newPhone();
        // The last argument is the starting wallet in fen; 0 here, so the first-recharge limit and
        // red packet apply.
        String[] session = AppDriver.openInvestorAccount(phone, "abc12345", "123456", 0);
        TabHostAct tabs = logInToMyTab(phone);
        click(R.id.wode_navLeft);
        app.runUntil(RechargeAct.class, 3000);
        app.run(1000);
        assertTrue(app.screenText(), app.screenText().contains("North Bank\n"));
        assertTrue(app.screenText(), app.screenText().contains("First recharge limit: 5000 yuan"));
        // getGlobalVisibleRect returns false for a view with no visible area, so each of the five
        // rows must show at least part of itself.
        for (int id : new int[] {R.id.bank_name_text, R.id.bank_card_text, R.id.balance_text, R.id.bank_limit_text, R.id.protocol_text}) {
            assertTrue("on screen: " + id, app.top().findViewById(id).getGlobalVisibleRect(new Rect()));
        }
        Spanned balance = (Spanned) ((TextView) app.top().findViewById(R.id.balance_text)).getText();
        // The balance text's first colour span has to be fully opaque (alpha 255), not
        // transparent.
        assertEquals(255, Color.alpha(balance.getSpans(0, balance.length(), ForegroundColorSpan.class)[0].getForegroundColor()));
        // 60000 is over the single-recharge limit, so the app shows the limit toast and no code is
        // sent.
        type(R.id.recharge_edit, "60000");
        click(R.id.sms_submit_button);
        app.run(1000);
        assertEquals("超过单笔充值限额", toast());
        type(R.id.recharge_edit, "1000");
        click(R.id.sms_submit_button);
        app.run(1000);
        type(R.id.verification_edit, AppDriver.backend().lastSms(phone));
        click(R.id.recharge_button);
        app.runUntil(RechargeResultAct.class, 5000);
        // Waits up to 60 s for the result page to report success, which can come in after the page
        // opens.
        assertTrue(app.screenText(), app.runUntil(() -> app.screenText().contains("Recharge successful"), 60000));
        assertTrue(app.screenText(), app.screenText().contains("1000.00"));
        // The first recharge also raises a red-packet dialog, which has to be dismissed before
        // succ_btn is reachable.
        assertTrue("first-recharge red packet", ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.succ_btn);
        app.runUntil(RechargeAct.class, 3000);
        click(R.id.back_container);
        app.runUntil(TabHostAct.class, 3000);
        app.run(1500);
        assertEquals("1000.00", text(tabs, R.id.wode_wallet_balance));
        assertOverview(tabs, session);
    }

    @Test
    public void withdrawShrinksTheWalletAndWritesTheRecord() throws Exception {
        AppDriver.backend();
        String phone = AppDriver.newPhone();
        // The wallet starts at 100000 fen (1000.00 yuan): 2000 yuan is too much, and 300 leaves
        // 700.00.
        String[] session = AppDriver.openInvestorAccount(phone, "abc12345", "123456", 100000);
        TabHostAct tabs = logInToMyTab(phone);
        click(R.id.wode_navRightWithdrawDeposit);
        app.runUntil(WithdrawDepositAct.class, 3000);
        app.run(1000);
        assertTrue(app.screenText(), app.screenText().contains("Limit 50000 yuan per withdrawal, 100000 yuan per day"));
        type(R.id.et_cash_money, "2000");
        click(R.id.bt_immediately_cash);
        assertEquals("The amount is more than your balance.", toast());
        // An amount typed with a leading zero is rewritten to "0" by the field; with the right pay
        // password it is then refused as a wrong amount.
        type(R.id.et_cash_money, "0300");
        assertEquals("0", text(app.top(), R.id.et_cash_money));
        click(R.id.bt_immediately_cash);
        ((GridPasswordView) ShadowDialog.getLatestDialog().findViewById(R.id.pswView)).getImeView().setText("123456");
        app.run(1000);
        assertEquals("请输入正确的提现金额", toast());
        type(R.id.et_cash_money, "300");
        click(R.id.bt_immediately_cash);
        GridPasswordView grid = (GridPasswordView) ShadowDialog.getLatestDialog().findViewById(R.id.pswView);
        grid.getImeView().setText("111111");
        app.run(1000);
        assertEquals("支付密码错误，您还可以输入4次", toast());
        // A wrong pay password shows the remaining tries and clears the grid for a new entry.
        assertEquals("", grid.getPassWord());
        grid.getImeView().setText("123456");
        app.runUntil(WithdrawResultAct.class, 5000);
        assertTrue(app.screenText(), app.screenText().contains("300.00"));
        assertTrue(app.screenText(), app.screenText().contains("North Bank ending "));
        click(R.id.completed_button);
        app.runUntil(TabHostAct.class, 3000);
        app.run(1500);
        assertEquals("700.00", text(tabs, R.id.wode_wallet_balance));
        assertOverview(tabs, session);
        // The withdrawal record (type 3011) stores the 300 yuan as -30000 fen.
        assertTrue(AppDriver.investorGet(session, "/user/wallettallyList?type=3011").contains("\"nAdd\":\"-30000\""));
        // the pay password went in the form, not in the URL that the app logs
        assertFalse(AppDriver.loggedUrlHolds("/user/withdraw", "paypwd="));
    }
}
