/*
 * The tests check the "My account" tab and the screens it opens against the figures the server
 * computes for a new investor. Each test first calls myTab, which sets up the backend, starts the
 * app, creates an investor with the given number of recharges, optionally invests in the car
 * product, logs in and opens tab 2. Tests then open an entry on that tab with open(), read texts
 * through text() and AppDriver.textOf, and use shown() to pick out the ViewPager page on screen.
 * host is set only by myTab, so open() and any text(host, ...) call need myTab to run first.
 */
package com.velvilix.xxlc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "My account" and the screens it opens, on an account that recharged, invested and withdrew. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyAccountJobsTest {
    private final AppDriver app = new AppDriver();
    /**
     * The home screen that myTab reaches; it stays null until myTab runs.
     */
    private TabHostAct host;

    @After
    public void endApp() {
        AppDriver.endProcess();
    }

    /** Logs an investor (AppDriver.openInvestor) in and opens tab 2, "my account". */
    private void myTab(int recharges) throws Exception {
        // A car amount of 0 skips the investment step.
        myTab(recharges, 0);
    }

    /** As myTab(recharges), the investor having put the given fen into the car product 1602010001 (shelf 3000) too. */
    private void myTab(int recharges, long car) throws Exception {
        // The backend is set up before the app starts, and the account is made after that, before
        // logging in.
        AppDriver.backend();
        app.startApp();
        String phone = AppDriver.newPhone();
        String[] session = AppDriver.openInvestor(phone, "secret1", recharges);
        // The amount is in fen: 80000 becomes the "800.00yuan" that the car shelf shows.
        if (car > 0) {
            AppDriver.invest(session, "1602010001", car);
        }
        // logIn returns the screen that follows the login: when it offers a gesture password,
        // rl_right skips it; otherwise the tabs come next.
        if (app.logIn(phone, "secret1") instanceof SetGesturePwdAct) {
            app.top().findViewById(R.id.rl_right).performClick();
        }
        host = app.runUntil(TabHostAct.class, 5000);
        // Indicator child 2 is the "My account" tab.
        host.findViewById(R.id.fixed_indicator).findViewById(2).performClick();
        app.run(1500);
    }

    private <T extends Activity> T open(int entry, Class<T> type) {
        // The entry is looked up on host, so only views of the home tabs can be opened this way;
        // the extra 1.5 s lets the screen load its data.
        host.findViewById(entry).performClick();
        T screen = app.runUntil(type, 5000);
        app.run(1500);
        return screen;
    }

    private static String text(Activity screen, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The page of a ViewPager that is on screen. */
    private static ViewGroup shown(Activity screen, int pagerId) {
        ViewGroup pager = (ViewGroup) screen.findViewById(pagerId);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages are not ordered by index, so the page on screen is the one whose left edge
            // equals the pager's scroll offset: with pages W pixels wide, page 1 sits at left W
            // and shows when scrollX is W. Mid-scroll, no page matches and the method throws.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ViewGroup) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page on screen");
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    private static void tab(Activity screen, int indicatorId, int position) {
        ((ViewGroup) screen.findViewById(indicatorId)).getChildAt(position).performClick();
    }

    @Test
    public void myAccountShowsWhatTheServerComputed() throws Exception {
        myTab(1);
        // 10000 recharged, 1000 invested (25.00 of it from the register, bind-card and first-recharge red packets), 100 withdrawn
        assertEquals("8925.00", text(host, R.id.wode_wallet_balance));
        assertEquals("1000.00", text(host, R.id.wode_wallet_withholding));
        assertEquals("20.00", text(host, R.id.wode_tvRedEnvelopeAmount));
        // Wallet, withholding and red packets add up: 8925.00 + 1000.00 + 20.00 = 9945.00.
        assertEquals("9945.00", text(host, R.id.wode_tvAccountInfo));
        // Three interest payments of 7.50 each give 22.50.
        assertEquals("22.50", text(host, R.id.wode_tvEarnings));
        // Spaces are removed so the layout's spacing between amount and unit does not matter.
        assertEquals("1000.00yuan", text(host, R.id.wode_tvFundAmount).replace(" ", ""));
        assertEquals("10", text(host, R.id.wode_tvMessageCount));
        assertEquals(View.VISIBLE, host.findViewById(R.id.wode_newRedEnvelope).getVisibility());
        assertEquals(R.drawable.mine_ico_checkin,
                shadowOf(((android.widget.ImageView) host.findViewById(R.id.wode_signin_ivImage)).getDrawable()).getCreatedFromResId());
        // all four newbie steps done: the task panel gives way
        assertEquals(View.GONE, host.findViewById(R.id.wode_xinshou_personalTaskLayout).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.wode_individual_task_gone).getVisibility());
    }

    @Test
    public void exchangeCodeDialog() throws Exception {
        myTab(1);
        host.findViewById(R.id.wode_changeCode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // code and dialog keep referring to this first dialog, and the third exchange below is
        // typed and clicked on them too.
        TextView code = (TextView) dialog.findViewById(R.id.c_inviteMobileEditText);
        code.setText("NOSUCHCODE");
        dialog.findViewById(R.id.c_exchange).performClick();
        app.run(1500);
        assertEquals("兑换码无效，请重新输入", toast());
        assertTrue(dialog.isShowing());
        code.setText("XXLC2016");
        dialog.findViewById(R.id.c_exchange).performClick();
        app.run(1500);
        assertFalse(dialog.isShowing());
        // A valid code adds 8.88 to the 20.00 of red packets.
        assertEquals("28.88", text(host, R.id.wode_tvRedEnvelopeAmount));
        host.findViewById(R.id.wode_changeCode).performClick();
        code.setText("XXLC2016");
        dialog.findViewById(R.id.c_exchange).performClick();
        app.run(1500);
        assertEquals("您已兑换过该兑换码", toast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void myInvestmentsByShelfTabsDetailAndAgreement() throws Exception {
        myTab(1, 80000);
        // each shelf's own sums of its return plans: housing 1000.00 and 3 x 7.50 interest, car 800.00 and 5.00 interest
        assertEquals("1000.00yuan", text(host, R.id.wode_tvFundAmount).replace(" ", ""));
        assertEquals("800.00yuan", text(host, R.id.wode_tvCurrentMonetaryFundAmount).replace(" ", ""));
        // The housing shelf: principal and income match the sums of its return plans.
        FixedIncomeAct invest = open(R.id.wode_fundBox, FixedIncomeAct.class);
        assertEquals("1000.00", text(invest, R.id.tv_xianzai_benjin));
        assertEquals("22.50", text(invest, R.id.tv_jinri_shouyi));
        assertTrue(AppDriver.textOf(shown(invest, R.id.moretab_viewPager)).contains("房易贷-201601期"));
        tab(invest, R.id.indicator, 2);
        app.runDrawing(1500);
        // Tab 2 leaves out the housing product and tab 1 lists it.
        assertFalse(AppDriver.textOf(shown(invest, R.id.moretab_viewPager)).contains("房易贷-201601期"));
        tab(invest, R.id.indicator, 1);
        app.runDrawing(1500);
        ListView list = (ListView) shown(invest, R.id.moretab_viewPager).findViewById(R.id.xxlc_listview);
        assertTrue(AppDriver.textOf(list).contains("房易贷-201601期"));
        list.performItemClick(list.getChildAt(2), 2, 2);
        FixedIncomeDetailAct detail = app.runUntil(FixedIncomeDetailAct.class, 3000);
        app.run(1500);
        assertEquals("Investing", text(detail, R.id.income_detail_wares_status));
        assertEquals("1000.00 yuan", text(detail, R.id.income_detail_wares_amount));
        ListView plan = (ListView) shown(detail, R.id.fixed_income_pager).findViewById(R.id.sampleList);
        assertTrue(AppDriver.textOf(plan).contains("7.50 yuan"));
        // Scrolling to the last row brings up the plan's final line, which returns the 1000.00
        // principal.
        plan.setSelection(plan.getCount() - 1);
        app.run(500);
        assertTrue(AppDriver.textOf(plan), AppDriver.textOf(plan).contains("1000.00 yuan"));
        for (int i = 1; i <= 3; i++) { // tab by tab: a page the pager has not made yet misses its first load
            tab(detail, R.id.fixed_income_indicator, i);
            app.runDrawing(1000);
        }
        String history = AppDriver.textOf(shown(detail, R.id.fixed_income_pager));
        assertTrue(history, history.contains("李**") && history.contains("1000"));
        detail.findViewById(R.id.fixed_income_header_item_1).performClick();
        ProtocolAct protocol = app.runUntil(ProtocolAct.class, 3000);
        String url = shadowOf(((com.velvilix.cusview.CusWebViewWithProgress) protocol.findViewById(R.id.app_webview))
                .getCusWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("licence/newinvest&waresId=1601010001") && url.contains("amount=100000.0"));
        // The session cookie has to be set for the agreement page's address.
        assertTrue(android.webkit.CookieManager.getInstance().getCookie(url).contains("SoohSessId="));
        // Screens close one by one, each waiting for the one below to come back, until the tabs
        // are on top again and open() can use host.
        protocol.finish();
        app.runUntil(FixedIncomeDetailAct.class, 2000).finish();
        app.runUntil(FixedIncomeAct.class, 2000).finish();
        app.runUntil(TabHostAct.class, 2000);
        FixedIncomeAct car = open(R.id.wode_currentMonetaryFundBox, FixedIncomeAct.class);
        assertEquals("800.00", text(car, R.id.tv_xianzai_benjin));
        assertEquals("5.00", text(car, R.id.tv_jinri_shouyi));
        String cars = AppDriver.textOf(shown(car, R.id.moretab_viewPager));
        assertTrue(cars, cars.contains("车易贷-201601期") && !cars.contains("房易贷"));
    }

    @Test
    public void moneyRecordsFilterAndDetail() throws Exception {
        myTab(1);
        MoneyRecordAct records = open(R.id.wode_capitalRecord1, MoneyRecordAct.class);
        String all = AppDriver.textOf(records.findViewById(R.id.list_book));
        // One withdrawal (-100.00), one investment (-1000.00) and one recharge (10000.00).
        assertTrue(all, all.contains("-100.00") && all.contains("-1000.00") && all.contains("10000.00"));
        records.findViewById(R.id.title_filter_layout).performClick();
        // The filter's type list sits in the application's latest popup window.
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.selectLv);
        // The second type keeps the recharge and drops the withdrawal, as the next check shows.
        types.performItemClick(types.getChildAt(1), 1, 1);
        app.run(1500);
        ListView list = (ListView) records.findViewById(R.id.list_book);
        String recharges = AppDriver.textOf(list);
        assertTrue(recharges, recharges.contains("10000.00") && !recharges.contains("-100.00"));
        // findViewById returns the first row's click area, the recharge.
        list.findViewById(R.id.click_area).performClick();
        MoneyRecordDetailAct detail = app.runUntil(MoneyRecordDetailAct.class, 3000);
        assertEquals("10000.00", text(detail, R.id.amount));
        assertEquals("充值", text(detail, R.id.status));
    }

    @Test
    public void moneyRecordsPageByTen() throws Exception {
        // Ten recharges plus the investment and the withdrawal make 12 records: 10 on the first
        // page, 2 more after the footer is tapped.
        myTab(10);
        MoneyRecordAct records = open(R.id.wode_capitalRecord1, MoneyRecordAct.class);
        ListView list = (ListView) records.findViewById(R.id.list_book);
        // Header and footer views are not counted as records.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        ((com.library.org.com.cctest.view.XListView) list).getmFooterView().performClick();
        app.run(1500);
        assertEquals(12, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void cashCollectionPlan() throws Exception {
        myTab(1);
        CashCollectionPlanAct plan = open(R.id.wode_changeGifts, CashCollectionPlanAct.class);
        String due = AppDriver.textOf(shown(plan, R.id.cash_viewpager));
        assertTrue(due, due.contains("房易贷-201601期") && due.contains("1000.00") && due.contains("7.50"));
        plan.findViewById(R.id.btn_cash_collect).performClick();
        app.runDrawing(1500);
        String collected = AppDriver.textOf(shown(plan, R.id.cash_viewpager));
        // The collected page must show its empty text, not a network error, and no longer list the
        // product.
        assertTrue(collected, collected.contains("No collected repayments") && !collected.contains("Network unavailable")
                && !collected.contains("房易贷-201601期"));
    }

    @Test
    public void redPacketsReceivedAndShared() throws Exception {
        myTab(1);
        RedPacketsAct packets = open(R.id.wode_redEnvelope, RedPacketsAct.class);
        String received = AppDriver.textOf(shown(packets, R.id.content));
        // unused: the first-invest packet; used in the investment: register 5.00, bind card 10.00, first recharge 10.00
        assertTrue(received, received.contains("首次充值红包") && received.contains("20.00") && received.contains("25.00"));
        // Opening the red packets clears the "new" mark on the account tab, which was visible
        // before.
        assertEquals(View.INVISIBLE, host.findViewById(R.id.wode_newRedEnvelope).getVisibility());
        shown(packets, R.id.content).findViewById(R.id.receipt_item_bottom).performClick();
        RedPacketsDetailAct detail = app.runUntil(RedPacketsDetailAct.class, 3000);
        assertEquals("首次投资红包", text(detail, R.id.red_title));
        detail.finish();
        app.runUntil(RedPacketsAct.class, 2000);
        packets.findViewById(R.id.tab_order_detail).performClick();
        app.runDrawing(1500);
        // The Wechat listener copies the share parameters into this map when a share completes.
        HashMap<String, Object> shared = new HashMap<>();
        ShareSDK.getPlatform(packets, "Wechat").setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> params) {
                shared.putAll(params);
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        shown(packets, R.id.content).findViewById(R.id.useNowContainer).performClick();
        // The shared link must be the invite page with an invite code and the voucher's
        // URL-encoded "?id=" followed by digits.
        assertTrue(String.valueOf(shared.get("url")), String.valueOf(shared.get("url")).matches(".*/invite.html\\?inviteCode=\\w+&voucher=%3Fid%3D\\d+"));
    }

    @Test
    public void vouchersValidAndExpired() throws Exception {
        myTab(1);
        GiftAct gifts = open(R.id.wode_coupons, GiftAct.class);
        String valid = AppDriver.textOf(shown(gifts, R.id.vp_my_order));
        assertTrue(valid, valid.contains("50元投资抵用券"));
        shown(gifts, R.id.vp_my_order).findViewById(R.id.layout_background).performClick();
        GiftDetailAct detail = app.runUntil(GiftDetailAct.class, 3000);
        assertEquals("￥50.0元", text(detail, R.id.txt_amount));
        detail.finish();
        app.runUntil(GiftAct.class, 2000);
        gifts.findViewById(R.id.txt_nolonger).performClick();
        app.runDrawing(1500);
        // On the expired tab, the 50-yuan voucher no longer appears.
        assertFalse(AppDriver.textOf(shown(gifts, R.id.vp_my_order)).contains("50"));
    }
}
