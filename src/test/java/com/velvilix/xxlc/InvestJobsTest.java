package com.velvilix.xxlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jungly.gridpasswordview.GridPasswordView;
import com.velvilix.cusview.RoundProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Product shelves, product detail, invest, investment success. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class InvestJobsTest {
    private static final String CAR = "车易贷-201601期", CAR_ID = "1602010001";
    private final AppDriver app = new AppDriver();
    private TabHostAct home;

    @After
    public void endApp() {
        AppDriver.endProcess();
    }

    /** Starts the app and logs in a new investor: card bound, pay password 135790, wallet as given (fen). */
    private String[] investor(long walletFen) throws Exception {
        AppDriver.backend();
        String phone = AppDriver.newPhone();
        String[] session = AppDriver.openInvestorAccount(phone, "abc123", "135790", walletFen);
        home = app.startApp();
        logIn(phone);
        return session;
    }

    /** Logs in through the login screen and skips the gesture password it offers next. */
    private void logIn(String phone) {
        app.logIn(phone, "abc123").findViewById(R.id.rl_right).performClick();
        app.runUntil(TabHostAct.class, 3000);
        app.run(1500);
    }

    private View row(int shelf, String name) {
        ListView list = home.findViewById(shelf);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : new int[] {R.id.wares_name, R.id.product_name}) {
                TextView t = list.getChildAt(i).findViewById(id);
                if (t != null && t.isShown() && name.contentEquals(t.getText())) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError(name + " not on the shelf:\n" + app.screenText());
    }

    /** The amount sold as the car product's row shows it (its progress circle). */
    private long carSold() {
        return ((RoundProgressBar) row(R.id.slstview_car_p, CAR).findViewById(R.id.progress_bar1)).getProgress();
    }

    /** Taps the product's status circle (the buy button of a product on sale) and returns the screen that opens. */
    private android.app.Activity buy(String name) {
        row(R.id.slstview_car_p, name).findViewById(R.id.status).performClick();
        app.runUntil(() -> app.top() != home, 5000);
        app.run(1500);
        return app.top();
    }

    private void confirm(String yuan) {
        ((TextView) app.top().findViewById(R.id.amountEdit)).setText(yuan);
        app.top().findViewById(R.id.confirmInvesment).performClick();
        app.run(1500);
    }

    private void payPassword(String password) {
        AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridPasswordView.class).getImeView().setText(password);
        app.run(1500);
    }

    /** The texts of the dialog on top, one a line; clicks the view showing clickText, if given. */
    private String dialog(String clickText) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        texts(dialog.getWindow().getDecorView(), out, clickText);
        app.run(1000);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out, String clickText) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
            if (((TextView) view).getText().toString().equals(clickText)) {
                view.performClick();
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out, clickText);
        }
    }

    /** The part of the view with that id (the view itself for NO_ID) that the screen shows (empty when none). */
    private static Rect shown(View in, int id) {
        Rect rect = new Rect();
        (id == View.NO_ID ? in : in.findViewById(id)).getGlobalVisibleRect(rect);
        return rect;
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /** Shelves, detail, invest and success as one user does them: both shelves, a product's detail, invest, success, smaller remain. */
    @Test
    public void investsFromShelfAndShelfShowsSmallerRemain() throws Exception {
        investor(2000000);
        String shelves = app.screenText();
        for (String shown : new String[] {"房易贷-201601期", "房易贷-201602期", "房易贷-201506期", CAR, "车易贷-201511期",
                "On sale", "Closed", "Repaying", "Finished", "No more", "Up to 100 yuan"}) {
            assertTrue(shown + " in\n" + shelves, shelves.contains(shown));
        }
        long sold = carSold();
        View car = row(R.id.slstview_car_p, CAR);
        ListView list = home.findViewById(R.id.slstview_car_p);
        list.performItemClick(car, list.getPositionForView(car), 0);
        app.runUntil(ProductDetailAct.class, 5000).findViewById(R.id.title_right).performClick();
        app.runUntil(InvesmentAct.class, 5000);
        app.run(1500);
        confirm("300");
        payPassword("135790");
        app.runUntil(InvesmentSuccessAct.class, 5000);
        assertTrue(app.screenText().contains(CAR + "\n300.00"));
        app.top().findViewById(R.id.completed).performClick();
        app.runUntil(TabHostAct.class, 5000);
        app.run(1000);
        assertEquals(sold + 30000, carSold());
    }

    /**
     * The shelves' buy gate: a guest goes to log in, a user without a card to bind one, one without pay password to set it.
     * On a 360x640 screen a product row shows whole, values on their labels' lines, its status over its circle.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void buyGateSendsToLoginBindCardAndPayPassword() throws Exception {
        AppDriver.backend();
        home = app.startApp();
        View first = row(R.id.lsv_prdoucts, "房易贷-201601期");
        assertEquals(first.getHeight(), shown(first, View.NO_ID).height());
        assertEquals(shown(first, R.id.yield_rate_sub).top, shown(first, R.id.yield_rate).top);
        assertTrue(AppDriver.textOf(first), AppDriver.textOf(first).contains("8.50\n%\n+\n0.50\n%"));
        assertTrue(shown(first, R.id.progress_bar1).contains(shown(first, R.id.status)));
        assertTrue(buy(CAR) instanceof LoginAct);
        app.top().onBackPressed();
        String noCard = AppDriver.newPhone(), noPayPassword = AppDriver.newPhone();
        AppDriver.openAccount(noCard, "abc123");
        logIn(noCard);
        assertTrue(buy(CAR) instanceof BindCardAct);
        app.top().onBackPressed();
        AppDriver.openInvestorAccount(noPayPassword, "abc123", null, 0);
        logIn(noPayPassword);
        assertTrue(buy(CAR) instanceof SetTradePwdAct);
    }

    /** An upcoming product's reminder is set and cancelled at the server from its row; pulling a shelf reloads it. */
    @Test
    public void reminderTogglesAtServerAndPullRefreshesShelf() throws Exception {
        String[] session = investor(1000000);
        for (String[] step : new String[][] {{"We will remind you 5 minutes", "1"}, {"Cancel the sale reminder?", "0"}}) {
            row(R.id.lsv_prdoucts, "房易贷-201602期").findViewById(R.id.product_subscribe_button).performClick();
            app.run(1500);
            assertTrue(dialog("OK").contains(step[0]));
            app.run(1500);
            String shelf = AppDriver.investorGet(session, "/financing/byshelf?shelfId=2000");
            assertEquals(step[1], JSON.parseObject(shelf).getJSONArray("waresList").getJSONObject(1).getString("isReminWares"));
        }
        long sold = carSold();
        String order = JSON.parseObject(AppDriver.investorGet(session, "/orders/add?cmd=buy&waresId=" + CAR_ID
                + "&amount=10000")).getString("orderId");
        AppDriver.investorGet(session, "/orders/add?cmd=buypaypwd&paypwd=135790&orderId=" + order);
        ListView list = home.findViewById(R.id.slstview_car_p);
        long t = SystemClock.uptimeMillis();
        for (int[] move : new int[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 900},
                {MotionEvent.ACTION_UP, 900}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 100, move[1], 0));
        }
        app.run(2000);
        assertEquals(sold + 10000, carSold());
    }

    /** The detail shows the product's page, its pictures from the page's jump_ link, and the investment records. */
    @Test
    public void detailShowsPagePicturesAndRecords() throws Exception {
        String[] session = investor(1000000);
        String order = JSON.parseObject(AppDriver.investorGet(session, "/orders/add?cmd=buy&waresId=" + CAR_ID
                + "&amount=20000")).getString("orderId");
        AppDriver.investorGet(session, "/orders/add?cmd=buypaypwd&paypwd=135790&orderId=" + order);
        View car = row(R.id.slstview_car_p, CAR);
        ListView list = home.findViewById(R.id.slstview_car_p);
        list.performItemClick(car, list.getPositionForView(car), 0);
        ProductDetailAct detail = app.runUntil(ProductDetailAct.class, 5000);
        app.run(1500);
        detail.findViewById(R.id.tab_history).performClick();
        app.run(1500);
        assertTrue(app.screenText(), app.screenText().contains("200.00"));
        detail.findViewById(R.id.tab_detail).performClick();
        app.run(1000);
        WebView page = AppDriver.find(detail.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/financing/page?id=" + CAR_ID) && AppDriver.backendGet(url.substring(url.indexOf("/financing"))).contains("jump_1"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url.replace("financing/page?id=" + CAR_ID, "jump_1"));
        app.runUntil(PictureViewerAct.class, 5000);
        app.run(1000);
        assertTrue(app.screenText(), app.screenText().contains("行驶证"));
        // the closed page's list adapter no longer takes the event bus's tab events
        java.lang.reflect.Field adapter = ProductDetailAct.class.getDeclaredField("adapter");
        adapter.setAccessible(true);
        Object pageAdapter = adapter.get(detail);
        app.top().onBackPressed();
        app.runUntil(ProductDetailAct.class, 3000).findViewById(R.id.left).performClick();
        app.runUntil(TabHostAct.class, 3000);
        assertTrue(pageAdapter != null && !de.greenrobot.event.EventBus.getDefault().isRegistered(pageAdapter));
    }

    /** The invest page's amount rules: minimum, step, invite code, the remaining amount (server) and the wallet (recharge prompt). */
    @Test
    public void investPageChecksAmounts() throws Exception {
        investor(6000000);
        assertTrue(buy(CAR) instanceof InvesmentAct);
        View page = app.top().getWindow().getDecorView();
        assertEquals(Color.WHITE, ((ColorDrawable) page.findViewById(R.id.mscrollView).getBackground()).getColor());
        Rect amount = shown(page, R.id.amountEdit), balance = shown(page, R.id.enableMoney), invite = shown(page, R.id.inviteCodeEdit);
        assertTrue(amount.top < balance.top && balance.top < invite.top && invite.top < shown(page, R.id.confirmInvesment).top);
        Rect balanceLabel = shown(page, R.id.usermoneyRemain);
        assertTrue(balanceLabel.top < balance.centerY() && balance.centerY() < balanceLabel.bottom
                && shown(page, R.id.usermoney).top == shown(page, R.id.walletMoney).top);
        confirm("50");
        assertEquals("Amount is below the minimum.", toast());
        confirm("150");
        assertTrue(toast(), toast().startsWith("Amount must be a multiple of 100"));
        ((TextView) app.top().findViewById(R.id.inviteCodeEdit)).setText("abc");
        confirm("100");
        assertEquals("Invalid invite code.", toast());
        ((TextView) app.top().findViewById(R.id.inviteCodeEdit)).setText("");
        long remain = JSON.parseObject(AppDriver.backendGet("/financing/detail?id=" + CAR_ID)).getJSONObject("financing").getLongValue("remain");
        confirm("" + (remain / 100 + 100));
        assertEquals("投资金额超过剩余可投金额", toast());
        confirm("60100");
        assertTrue(dialog("Recharge now").contains("Balance too low. Recharge now?"));
        app.runUntil(RechargeAct.class, 3000);
    }

    /** A wrong pay password tells how many tries are left; the fifth locks paying and offers the reset. */
    @Test
    public void wrongPayPasswordCountsDownThenLocks() throws Exception {
        investor(1000000);
        buy(CAR);
        confirm("100");
        payPassword("000000");
        assertEquals("支付密码错误，您还可以输入4次", toast());
        for (int i = 0; i < 4; i++) {
            confirm("100");
            payPassword("000000");
        }
        assertTrue(dialog("Reset password").contains("Wrong pay password entered 5 times"));
        app.runUntil(VerifyAuthAct.class, 3000);
    }

    /** The success page gives the first-investment red packet, opens the share voucher, then links to the records. */
    @Test
    public void successPageOpensShareVoucherAndLinksToRecords() throws Exception {
        investor(1000000);
        buy(CAR);
        confirm("100");
        payPassword("135790");
        InvesmentSuccessAct done = app.runUntil(InvesmentSuccessAct.class, 5000);
        app.run(3000);
        assertTrue(dialog("Close").contains("First investment red packet"));
        done.findViewById(R.id.gift).performClick();
        app.run(4000);
        assertTrue(dialog(null).contains("Share red packets with friends"));
        ShadowDialog.getLatestDialog().findViewById(2131165410).performClick();
        app.run(1000);
        done.findViewById(R.id.select_time_ok).performClick();
        app.runUntil(MoneyRecordAct.class, 3000);
    }
}
