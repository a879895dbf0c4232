/*
 * Drives the engagement features end to end: help and about pages, agreements, the advert, the
 * seven-day check-in, weekly active tasks, the newbie guide popups, invites and sharing, messages,
 * and feedback. Each test first sets the tab field through loggedIn or app.startApp, because open
 * switches tabs on it and would fail while it is null. Screens are reached by tapping the tab
 * entries and awaited with runUntil. Outcomes are checked through toasts, dialogs, popups, the
 * intents listed in app.outside, the WebViews' last loaded URLs, and backend queries. callHotline,
 * url and sizedShareTarget are shared checks that several tests reuse.
 */
package com.velvilix.xxlc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.velvilix.cusview.GuidePopWindow;
import com.velvilix.cusview.RedPackagePopup;
import com.velvilix.cusview.SharePopupWindow;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Help, agreements, advert, check-in, weekly tasks, newbie guide, invite and share, messages, feedback, about. */
@RunWith(RobolectricTestRunner.class)
public class EngagementJobsTest {
    private final AppDriver app = new AppDriver();
    /**
     * The host activity from the latest start; open and the tab lookups depend on it.
     */
    private TabHostAct tab;

    @After
    public void endApp() {
        AppDriver.endProcess();
    }

    /** Starts the app and logs the account in (a new one for null), gesture set-up skipped; returns its phone. */
    private String loggedIn(String phone) throws Exception {
        // The tab is set here from startApp, before logIn runs, so the log-in lands on an existing
        // host.
        AppDriver.backend();
        tab = app.startApp();
        return logIn(phone);
    }

    private String logIn(String phone) throws Exception {
        // For null, the phone is replaced by a new one and that account is opened with the same
        // password used below, so the log-in that follows succeeds.
        if (phone == null) {
            AppDriver.openAccount(phone = AppDriver.newPhone(), "secret1");
        }
        // Backing out of the screen app.logIn returns on leads to TabHostAct, which is awaited
        // before any tab is used.
        app.logIn(phone, "secret1").onBackPressed();
        app.runUntil(TabHostAct.class, 3000);
        return phone;
    }

    private <T extends Activity> T open(int tabIndex, int entry, Class<T> screen) {
        // The 300 ms run lets the tab switch finish before its entry is looked up, since entry is
        // searched in the whole host.
        tab.switchTab(tabIndex);
        app.run(300);
        tab.findViewById(entry).performClick();
        T shown = app.runUntil(screen, 5000);
        // A further second lets the new screen load its data or page before the asserts.
        app.run(1000);
        return shown;
    }

    private void click(int id) {
        app.top().findViewById(id).performClick();
        app.run(1000);
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    private static String url(Activity screen) {
        // Reads the last URL loaded by the WebView that AppDriver.find returns from the screen's
        // view tree.
        return shadowOf(AppDriver.find(screen.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /** The dial dialog is up: its call button asks the phone's dialer for the hotline. */
    private void callHotline() {
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
        // Registers a handler for this exact dial intent so the package manager resolves it; the
        // app's call can then go out and be recorded.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, new ResolveInfo());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Call customer service at 400-000-0000?", ((TextView) dialog.findViewById(R.id.promptmsg)).getText().toString());
        // negativebutton is the dialog's call button; the dial intent it fires is the last entry
        // in app.outside.
        dialog.findViewById(R.id.negativebutton).performClick();
        app.run(300);
        assertEquals(dial.getData(), app.outside.get(app.outside.size() - 1).getData());
    }

    @Test
    public void helpCentreAboutAndAgreements() throws Exception {
        loggedIn(null);
        WebViewAct help = open(3, R.id.more_layout_action_help, WebViewAct.class);
        String page = url(help);
        // The help page is a local file; its contents must include a tel: link.
        assertTrue(page, page.endsWith("docs/faq/html/help-center.html"));
        assertTrue(new String(Files.readAllBytes(new File(Uri.parse(page).getPath()).toPath()), "UTF-8").contains("href=\"tel:"));
        // Hands the tel: URL to the page's WebViewClient as a tapped link would, which must bring
        // up the dial dialog.
        shadowOf(help.webView).getWebViewClient().shouldOverrideUrlLoading(help.webView, "tel:400-000-0000");
        callHotline();
        help.onBackPressed();

        open(3, R.id.account_layout_action_about, AboutAct.class);
        // to_all_day opens the same hotline dial dialog as the help page's link.
        click(R.id.to_all_day);
        callHotline();
        // to_lichen opens WechatActivity, which copies the configured account name to the
        // clipboard and shows a dialog that is dismissed below.
        click(R.id.to_lichen);
        ClipboardManager clipboard = (ClipboardManager) app.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(app.top() instanceof WechatActivity);
        assertEquals(com.velvilix.util.ConfigCache.getInstance().translate("wechat_velvilix"), clipboard.getPrimaryClip().getItemAt(0).getText());
        ShadowDialog.getLatestDialog().dismiss();
        app.top().onBackPressed();
        app.runUntil(AboutAct.class, 2000);
        click(R.id.to_register);
        app.runUntil(UserProtocolAct.class, 2000);
        click(R.id.user_invest_protocol);
        String licence = url(app.runUntil(ProtocolAct.class, 2000));
        // The agreement URL must carry the session cookie, which is how the protected page is
        // reached.
        assertTrue(CookieManager.getInstance().getCookie(licence).contains("SoohSessId="));
        // The part of the URL from /index.php on is fetched from the backend directly, and it must
        // be the investment agreement page.
        assertTrue(AppDriver.backendGet(licence.substring(licence.indexOf("/index.php"))).contains("<title>投资协议</title>"));
    }

    @Test
    public void advertLanding() throws Exception {
        AppDriver.backend();
        // startApp runs a full start first; SplashAct is then launched again, and the test waits
        // up to 20 s for the advert.
        app.startApp();
        app.launch(SplashAct.class);
        AdvertAct advert = app.runUntil(AdvertAct.class, 20000);
        app.run(1000);
        advert.findViewById(R.id.ad_image).performClick();
        AdvertDetailAct landing = app.runUntil(AdvertDetailAct.class, 3000);
        assertTrue(AppDriver.backendGet(Uri.parse(url(landing)).getPath()).contains("<html>"));
        // Sends the back key straight to onKeyDown, with a null event, which must return the app
        // to TabHostAct.
        landing.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        app.runUntil(TabHostAct.class, 3000);
    }

    /**
     * The seven check-in cells in day order; index 6 is the big red packet of day seven.
     */
    private static final int[] DAYS = {R.id.ll_check_view_1, R.id.ll_check_view_2, R.id.ll_check_view_3, R.id.ll_check_view_4,
            R.id.ll_check_view_5, R.id.ll_check_view_6, R.id.ll_check_view_big_red_packet};

    private static String amount(Activity checkIn, int day) {
        return ((TextView) checkIn.findViewById(DAYS[day]).findViewById(R.id.amount_text)).getText().toString();
    }

    @Test
    public void checkInSevenDaysOncePerDay() throws Exception {
        loggedIn(null);
        try {
            for (int day = 1; day <= 7; day++) {
                CheckInAct checkIn = open(2, R.id.wode_ll_signin, CheckInAct.class);
                // Before each day's check-in, the previous day's cell (index day-2) must read
                // 1.00; on day 1, index 0 must still be empty.
                assertEquals(day > 1 ? "1.00" : "", amount(checkIn, Math.max(0, day - 2)));
                if (day < 7) {
                    assertTrue(app.screenText().contains("Tap a wallet to check in today"));
                    // Days 1 to 6 each tap their own cell (index day-1), which fills that cell
                    // with 1.00.
                    click(DAYS[day - 1]);
                    assertTrue(app.screenText().contains("Checked in, your red packet is in your account"));
                    assertEquals("1.00", amount(checkIn, day - 1));
                } else {
                    // On day 7 the red-packet dialog's animation image is tapped; after 3 s the
                    // seventh cell shows 10.00.
                    ShadowDialog.getLatestDialog().findViewById(R.id.imgAnimation).performClick();
                    app.run(3000);
                    assertEquals("10.00", amount(checkIn, 6));
                    ShadowDialog.getLatestDialog().dismiss();
                }
                if (day == 1) {
                    // A second tap on day 1, on the next day's cell, is refused with a toast and
                    // leaves that cell empty.
                    click(R.id.ll_check_view_2);
                    assertEquals("Already checked in today", toast());
                    assertEquals("", amount(checkIn, 1));
                }
                checkIn.onBackPressed();
                app.runUntil(TabHostAct.class, 2000);
                // Moves the backend's clock forward one day so the next pass counts as a new day.
                AppDriver.backend().passDays(1);
            }
        } finally {
            // Moves the clock back by the seven days a full run adds, so that later tests see the
            // original day.
            AppDriver.backend().passDays(-7);
        }
    }

    @Test
    public void weeklyTaskRewardFetchedOnlyWhenReached() throws Exception {
        String phone = AppDriver.newPhone();
        AppDriver.backend();
        // through all four newbie steps (card, recharge, first invest of 100.00), which the home tab's daily overlay needs
        String[] session = AppDriver.openInvestorAccount(phone, "secret1", "123456", 10000);
        // Buying takes two calls: cmd=buy returns an orderId, and cmd=buypaypwd confirms that
        // order with the pay password.
        String order = com.alibaba.fastjson.JSON.parseObject(AppDriver.investorGet(session,
                "/orders/add?cmd=buy&waresId=1601010001&amount=10000")).getString("orderId");
        AppDriver.investorGet(session, "/orders/add?cmd=buypaypwd&waresId=1601010001&amount=10000&paypwd=123456&orderId=" + order);
        // A second account registered with this phone's invite code makes the invited count 1.
        AppDriver.openAccount(AppDriver.newPhone(), "secret1", AppDriver.backend().inviteCode(phone));
        loggedIn(phone);
        View daily = tab.findViewById(R.id.new_user_guide_rich_layout);
        // The daily overlay only appears for an account that has done the newbie steps; tap is
        // used because the overlay handles touches itself.
        assertTrue(app.runUntil(daily::isShown, 3000));
        tap(daily);
        app.runUntil(TaskActivity.class, 3000).onBackPressed();
        app.runUntil(TabHostAct.class, 2000);
        // A push message of type activebonus, delivered as a broadcast, raises a dialog whose
        // pReadText opens the task screen.
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        push.putExtra(JPushInterface.EXTRA_MESSAGE, "{\"type\":\"activebonus\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        app.run(500);
        // The dialog's read link opens TaskActivity again, this time from the push.
        ShadowDialog.getLatestDialog().findViewById(R.id.pReadText).performClick();
        TaskActivity tasks = app.runUntil(TaskActivity.class, 3000);
        app.runDrawing(1500); // no winners list yet: nothing on the screen may throw while drawn
        // The account's week so far gives 40 points, and the invite above shows up as 1 friend.
        assertTrue(app.screenText().contains("Points this week: 40"));
        assertTrue(app.screenText().contains("Invited: 1 friends"));
        click(R.id.sj_layout_2);
        // Tier 2 has not been reached, so tapping it shows neither its claimed mark (yiling_2) nor
        // its claimable mark (keling_2).
        assertFalse(tasks.findViewById(R.id.yiling_2).isShown() || tasks.findViewById(R.id.keling_2).isShown());
        // the claimable tier shows its picture and its claimable mark on the screen (art, not a 0x0 view)
        ImageView tier = tasks.findViewById(R.id.item_image_1), mark = tasks.findViewById(R.id.keling_1);
        // Width and height above zero mean the tier picture and its mark really take up space,
        // rather than being present but empty.
        assertTrue(tier.getDrawable() != null && tier.getWidth() > 0 && tier.getHeight() > 0);
        assertTrue(mark.isShown() && mark.getWidth() > 0 && mark.getHeight() > 0);
        click(R.id.sj_layout_1);
        // Tapping the reachable tier 1 claims it: its claimed mark shows, and a reward dialog
        // opens, which is dismissed next.
        assertTrue(tasks.findViewById(R.id.yiling_1).isShown());
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.titlebar_help);
        assertTrue(url(app.runUntil(WebViewAct.class, 2000)).endsWith("/rewards.html"));
        app.top().onBackPressed();
        app.runUntil(TaskActivity.class, 2000).onBackPressed();
        app.run(500);
        app.launch(TaskActivity.class);
        app.run(1500);
        // After a fresh launch, tier 1 still shows as claimed and no longer as claimable, so the
        // claim was kept.
        assertTrue(app.top().findViewById(R.id.yiling_1).isShown());
        assertFalse(app.top().findViewById(R.id.keling_1).isShown());
        // a weekly definition without points still lists its tasks
        int rows = ((ViewGroup) app.top().findViewById(R.id.scoreTaskList)).getChildCount();
        app.top().onBackPressed();
        app.run(500);
        // Clears the points in the cached weekly definition; the relaunch must still list the same
        // number of task rows.
        ApkAppcation.getInstance().getLoginModel().getAccountInfo().getWeekactiveDefine().setActivePoints("");
        app.launch(TaskActivity.class);
        app.run(1500);
        assertTrue(rows > 0 && ((ViewGroup) app.top().findViewById(R.id.scoreTaskList)).getChildCount() == rows);
    }

    /** A tap on a view that takes touches itself (the floating newbie guide button). */
    private void tap(View view) {
        // A down event at time 0 and an up event at 10 ms, both at (5, 5), reach the view's own
        // touch handling, which performClick would skip.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        app.run(500);
    }

    @Test
    public void newbieGuideLeadsToRegisterThenBindCard() throws Exception {
        AppDriver.backend();
        tab = app.startApp();
        tap(tab.findViewById(R.id.loginGuideLayout));
        // Logged out, the guide button opens the red-packet popup, whose register entry leads to
        // RegisterAct.
        RedPackagePopup packets = (RedPackagePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(packets.isShowing());
        packets.getContentView().findViewById(R.id.id_register).performClick();
        app.runUntil(RegisterAct.class, 3000).onBackPressed();
        app.runUntil(TabHostAct.class, 3000);
        // The tab was set by startApp above, so logIn can return to it with a new account.
        logIn(null);
        tab.switchTab(0);
        app.run(500);
        tap(tab.findViewById(R.id.loginGuideLayout));
        // Logged in, the same button opens the step guide, whose go button leads to card binding.
        GuidePopWindow steps = (GuidePopWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        steps.getContentView().findViewById(R.id.goButton).performClick();
        app.runUntil(BindCardAct.class, 3000);
    }

    @Test
    public void inviteListShowsInvitedFriendAndSharesLink() throws Exception {
        String phone = AppDriver.newPhone(), friend = AppDriver.newPhone();
        AppDriver.backend();
        AppDriver.openCardHolder(phone, "secret1", null);
        loggedIn(phone);
        InviteFriendsAct invite = open(3, R.id.more_layout_action_invite, InviteFriendsAct.class);
        String code = ((TextView) invite.findViewById(R.id.text_code)).getText().toString();
        // The code shown on the invite screen has to match the one the backend holds for this
        // phone.
        assertEquals(AppDriver.backend().inviteCode(phone), code);
        AppDriver.openAccount(friend, "secret1", code);
        // The list is refreshed by hand after the friend registers with the code, then given 1.5 s
        // to reload.
        invite.onRefresh();
        app.run(1500);
        assertEquals("1", ((TextView) invite.findViewById(R.id.text_invited_num)).getText().toString());
        // Row 1 shows the friend's phone masked as its first 3 and last 4 characters, such as
        // 123****8901 for 12345678901.
        assertTrue(AppDriver.textOf(invite.adapter.getView(1, null, invite.getListView())).contains(friend.substring(0, 3) + "****" + friend.substring(7)));
        click(R.id.text_invite);
        SharePopupWindow share = (SharePopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sizedShareTarget(share, R.id.imgSmsFX).performClick();
        app.run(300);
        // The SMS share sends an ACTION_SENDTO intent, recorded as the last entry in app.outside.
        Intent sms = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Cuts the invite path and its code out of the SMS body; the backend must serve that page
        // with the code in it.
        String link = sms.getStringExtra("sms_body").replaceAll(".*(/invite\\.html\\?inviteCode=\\w+).*", "$1");
        assertTrue(AppDriver.backendGet(link).contains(code));
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new android.content.pm.ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        // Installs a package under the name the test gives, so the app treats the chat share
        // target as available.
        shadowOf(invite.getPackageManager()).installPackage(wechat);
        click(R.id.text_invite);
        sizedShareTarget((SharePopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), R.id.imgWxFX).performClick();
        app.run(300);
        // With that package present, the chat share reports success in a toast.
        assertEquals("分享成功", toast());
    }

    /** A target of the share popup, which must take room on the screen (without its art it is 0x0) to be tapped. */
    private static View sizedShareTarget(SharePopupWindow share, int id) {
        View target = share.getContentView().findViewById(id);
        assertTrue(target.getWidth() > 0 && target.getHeight() > 0);
        return target;
    }

    @Test
    public void messagesReadByViewingThem() throws Exception {
        loggedIn(null);
        tab.switchTab(2);
        app.run(1000);
        TextView badge = (TextView) tab.findViewById(R.id.wode_tvMessageCount);
        // A new account starts with 2 unread messages on the account tab's badge.
        assertEquals("2", badge.getText().toString());
        MsgAct messages = open(2, R.id.wode_layoutMessage, MsgAct.class);
        assertTrue(AppDriver.textOf(messages.unreadFragment.getView()).contains("注册成功"));
        assertFalse(AppDriver.textOf(messages.readFragment.getView()).contains("注册成功"));
        messages.onBackPressed();
        app.runUntil(TabHostAct.class, 2000);
        // Viewing the list marks its messages as read, and the badge hides once the tab refreshes.
        assertTrue(app.runUntil(() -> !badge.isShown(), 5000));
        messages = open(2, R.id.wode_layoutMessage, MsgAct.class);
        assertFalse(AppDriver.textOf(messages.unreadFragment.getView()).contains("注册成功"));
        assertTrue(AppDriver.textOf(messages.readFragment.getView()).contains("注册成功"));
        messages.onBackPressed();
        open(2, R.id.wode_ll_signin, CheckInAct.class);
        click(R.id.ll_check_view_1);
        app.top().onBackPressed();
        // A check-in adds one new message, so the badge shows 1 again.
        assertTrue(app.runUntil(() -> "1".equals(badge.getText().toString()), 5000));
        messages = open(2, R.id.wode_layoutMessage, MsgAct.class);
        assertTrue(AppDriver.textOf(messages.unreadFragment.getView()).contains("签到红包"));
        // Tapping a message moves it from the unread list to the read list.
        click(R.id.msg_conent);
        assertFalse(AppDriver.textOf(messages.unreadFragment.getView()).contains("签到红包"));
        assertTrue(AppDriver.textOf(messages.readFragment.getView()).contains("签到红包"));
    }

    @Test
    public void feedbackSentButNeverEmpty() throws Exception {
        AppDriver.backend();
        tab = app.startApp();
        FeedbackAct feedback = open(3, R.id.more_layout_action_feedback, FeedbackAct.class);
        TextView content = (TextView) feedback.findViewById(R.id.et_aim_money);
        String before = AppDriver.backend().lastFeedback();
        // Text made only of spaces is not sent: the backend's last feedback stays the same as
        // before the click.
        content.setText("   ");
        click(R.id.btn_btn);
        assertEquals(before, AppDriver.backend().lastFeedback());
        content.setText("Please add a dark mode");
        click(R.id.btn_btn);
        assertEquals("感谢您的反馈", toast());
        // After a successful send, the content field is emptied and the backend holds the text in
        // its JSON.
        assertEquals("", content.getText().toString());
        assertTrue(AppDriver.backend().lastFeedback().contains("\"content\":\"Please add a dark mode\""));
    }
}
