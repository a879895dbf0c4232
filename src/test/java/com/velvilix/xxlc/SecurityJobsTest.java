/*
 * Drives the app end to end under Robolectric through its security features: the gesture lock, the
 * pay password, the account security score, the push switches, incoming push messages, and the
 * settings and More entries. Each test registers a fresh user on the backend through logIn or
 * settings, then moves through screens with small helpers (draw, click, type) that act on the top
 * activity and let the looper run for a set time. Results are read from screen text, toasts,
 * dialogs and the stored LoginModel. Expected texts are looked up by translation key through
 * ConfigCache, so the checks follow whatever the app shows for those keys. AppDriver.endProcess
 * runs after every test.
 */
package com.velvilix.xxlc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.velvilix.bean.LoginModel;
import com.velvilix.bean.PushStatusBean;
import com.velvilix.util.ConfigCache;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Gesture password, pay password, account security, push, settings. */
@RunWith(RobolectricTestRunner.class)
// The time checks of the lock (3 minutes away / screen off) read the clock in these packages: Robolectric's clock there.
@Config(instrumentedPackages = {"com.velvilix.base.act", "com.velvilix.homelistener"})
public class SecurityJobsTest {
    // The view on the lock screen that takes the gesture, as opposed to R.id.view, which takes it
    // on the gesture setup screen.
    private static final int LOCK = R.id.acc_tickleqlogin_keyboard;
    // One driver per test instance; top(), run and runUntil all act on the activity stack it
    // started in startApp.
    private final AppDriver app = new AppDriver();
    // Set only by logIn when a card is bound; the pay password reset test later types it as the
    // correct ID number.
    private String idCard;

    @After
    public void endApp() {
        // Runs after each test, whether the test passed or failed.
        AppDriver.endProcess();
    }

    /** A new user (with a bound card and that pay password when card is set) logged in: the gesture setup follows. */
    private void logIn(boolean card, String payPassword) throws Exception {
        // The backend must be up before the account is opened, and the account must exist before
        // the app starts and logs in.
        AppDriver.backend();
        String phone = AppDriver.newPhone();
        if (card) {
            idCard = AppDriver.openCardHolder(phone, "secret1", payPassword);
        } else {
            AppDriver.openAccount(phone, "secret1");
        }
        app.startApp();
        // A new user has no gesture yet, so login lands on the gesture setup screen; later steps
        // rely on starting from there.
        assertTrue(app.logIn(phone, "secret1") instanceof SetGesturePwdAct);
    }

    /** Logs in, skips the gesture setup and opens the settings from the More tab. */
    private SettingAct settings(boolean card, String payPassword) throws Exception {
        logIn(card, payPassword);
        // rl_right leaves the gesture setup without drawing, so the user goes on with the gesture
        // switched off.
        click(R.id.rl_right);
        app.runUntil(TabHostAct.class, 3000);
        click(R.id.more_layout_action_setting);
        return app.runUntil(SettingAct.class, 3000);
    }

    /** Draws the dots (0..8, row by row) on the gesture lock view with the given id, as a finger would. */
    private void draw(int viewId, int... dots) {
        // Reads the size after layout, so the activity must already be laid out; a zero size would
        // put every dot at the origin.
        View view = app.top().findViewById(viewId);
        // The dots sit in a centred square whose side is the shorter edge. For a 300 by 600 view,
        // cell is 100 and the square starts 150 down.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        // Runs one step past the last dot so that a final ACTION_UP is sent. Four dots give DOWN,
        // MOVE, MOVE, MOVE, UP, with the UP at the fourth dot's position.
        for (int i = 0; i <= dots.length; i++) {
            // On the extra step i equals dots.length, so the index is clamped to the last dot
            // instead of running past the array.
            int dot = dots[Math.min(i, dots.length - 1)];
            // Column is dot % 3 and row is dot / 3. In the 300 by 600 example, dot 5 is column 2
            // and row 1, so x = 0 + 2.5 * 100 = 250 and y = 150 + 1.5 * 100 = 300.
            float x = (view.getWidth() - 3 * cell) / 2 + (dot % 3 + 0.5f) * cell;
            float y = (view.getHeight() - 3 * cell) / 2 + (dot / 3 + 0.5f) * cell;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Event times rise by 1 ms per step from one down time, so the view sees a single
            // continuous stroke.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
        }
        // Lets the view's handling of the finished gesture run, including any toast or screen
        // change, before the caller asserts.
        app.run(300);
    }

    private void drawTwice(int... dots) {
        // Setup takes the same pattern twice, once to draw it and once to confirm it.
        draw(R.id.view, dots);
        draw(R.id.view, dots);
    }

    private void click(int id) {
        app.top().findViewById(id).performClick();
        // Gives the click's handlers and any activity start 300 ms on the looper; screens that
        // wait on the backend need runUntil afterwards.
        app.run(300);
    }

    private void clickInDialog(int id) {
        // Acts on the most recently created dialog, which may be one that was already dismissed if
        // no new dialog has appeared.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        app.run(300);
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) app.top().findViewById(id)).setText(text);
    }

    // Expected texts are looked up by key, so assertions match whatever wording the app's config
    // supplies.
    private static String text(String key) {
        return ConfigCache.getInstance().translate(key);
    }

    private boolean toastSays(String text) {
        // Only the latest toast is checked, so an older toast with the same text can still satisfy
        // a later assertion.
        Toast toast = ShadowToast.getLatestToast();
        // The text is read from the toast's custom view, identified by toast_message.
        return toast != null && text.equals(((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString());
    }

    /** The colour of an image view's picture (the placeholders are one colour). */
    private static int color(View image) {
        // Reads a single pixel, which is enough to tell pictures apart because each placeholder is
        // a single colour.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static LoginModel model() {
        // Becomes null once the user is logged out, as the kickout test checks.
        return ApkAppcation.getInstance().getLoginModel();
    }

    private void screenOffFor(long millis) {
        // Sends the screen-off and screen-on broadcasts with the clock moved forward between them,
        // so the lock's timers see the screen off for that long.
        app.top().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Moves Robolectric's clock, which the lock's time checks read in the instrumented
        // packages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        app.top().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.run(500);
    }

    // The first three-dot stroke is too short and is rejected. A four-dot pattern then asks for a
    // repeat, a different repeat reports a mismatch, and the matching repeat stores the pattern as
    // "[0, 1, 2, 5]" and turns the switch on.
    @Test
    public void gestureIsDrawnTwiceWithFourDotsOrMore() throws Exception {
        logIn(false, null);
        draw(R.id.view, 0, 1, 2);
        assertTrue(toastSays(text("less_four_p")));
        assertTrue(app.screenText().contains(text("draw_password")));
        draw(R.id.view, 0, 1, 2, 5);
        assertTrue(app.screenText().contains(text("draw_ges_again")));
        draw(R.id.view, 0, 3, 6, 7);
        assertTrue(app.screenText().contains(text("not_same_ges")));
        draw(R.id.view, 0, 1, 2, 5);
        app.runUntil(TabHostAct.class, 3000);
        assertTrue(model().isGesSwitch());
        assertEquals("[0, 1, 2, 5]", model().getGesPassword());
    }

    @Test
    public void gestureLocksAfterThreeMinutesAwayOrScreenOffAndFiveWrongOnesLeadToLogin() throws Exception {
        logIn(false, null);
        drawTwice(0, 1, 2, 5);
        app.runUntil(TabHostAct.class, 3000);
        // 170 seconds away is under the three-minute limit, so the app resumes without the lock
        // screen; 181 seconds is over it.
        app.background(170000);
        assertTrue(app.top() instanceof TabHostAct);
        app.background(181000);
        app.runUntil(VerifyInputGesPasswordAct.class, 3000);
        Rect lock = new Rect(), background = new Rect();
        app.top().findViewById(LOCK).getGlobalVisibleRect(lock);
        app.top().findViewById(R.id.gestureVerifyView).getGlobalVisibleRect(background);
        // The lock view lies inside the verify background, so it is on screen to be drawn on.
        assertTrue(background.contains(lock));
        draw(LOCK, 0, 1, 2);
        assertTrue(toastSays(text("less_four_p")));
        // One short stroke and four wrong patterns still leave a try, shown by the
        // ges_password_error3 text, and the right pattern still unlocks.
        for (int i = 0; i < 4; i++) {
            draw(LOCK, 8, 7, 6, 3);
        }
        assertTrue(app.screenText().contains(text("ges_password_error3")));
        draw(LOCK, 0, 1, 2, 5);
        app.runUntil(TabHostAct.class, 3000);

        screenOffFor(181000);
        app.runUntil(VerifyInputGesPasswordAct.class, 3000);
        // After the screen-off lock, five wrong patterns in a row send the user to login.
        for (int i = 0; i < 5; i++) {
            draw(LOCK, 8, 7, 6, 3);
        }
        app.runUntil(LoginAct.class, 3000);
    }

    @Test
    public void forgottenGestureIsRedrawnAfterTheLoginPasswordAndSwitchUserOpensLogin() throws Exception {
        logIn(false, null);
        drawTwice(0, 1, 2, 5);
        app.runUntil(TabHostAct.class, 3000);
        app.background(181000);
        app.runUntil(VerifyInputGesPasswordAct.class, 3000);
        click(R.id.acc_tickleqlogin_resetGes);
        app.runUntil(VerifyPasswordAct.class, 5000);
        type(R.id.password_input, "secret9");
        click(R.id.verify_confirm_btn);
        // A wrong login password gives a toast and keeps the user on the same screen, so the right
        // one can be typed next.
        assertTrue(app.runUntil(() -> toastSays(text("input_correct_password")), 5000));
        type(R.id.password_input, "secret1");
        click(R.id.verify_confirm_btn);
        app.runUntil(SetGesturePwdAct.class, 5000);
        drawTwice(2, 4, 6, 8);
        app.runUntil(VerifyInputGesPasswordAct.class, 3000);
        // After a forgotten gesture is redrawn, the app returns to the lock screen rather than the
        // tabs, so the new pattern must unlock it.
        assertEquals("[2, 4, 6, 8]", model().getGesPassword());
        draw(LOCK, 2, 4, 6, 8);
        app.runUntil(TabHostAct.class, 3000);

        app.background(181000);
        app.runUntil(VerifyInputGesPasswordAct.class, 3000);
        click(R.id.acc_tickleqlogin_switchUser);
        app.runUntil(LoginAct.class, 3000);
    }

    @Test
    public void gestureIsSwitchedOffOnAndRedrawnFromSettingsAfterTheLoginPassword() throws Exception {
        logIn(false, null);
        drawTwice(0, 1, 2, 5);
        app.runUntil(TabHostAct.class, 3000);
        click(R.id.more_layout_action_setting);
        SettingAct settings = app.runUntil(SettingAct.class, 3000);
        // The switch row's text is the label followed by a newline; AppDriver.textOf defines how
        // that text is joined.
        assertEquals(text("ges_login_password") + "\n", AppDriver.textOf(settings.findViewById(R.id.rl_ges_switch)));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ges_layout).getVisibility());
        click(R.id.rl_ges_switch);
        app.runUntil(VerifyPasswordAct.class, 5000);
        type(R.id.password_input, "secret1");
        click(R.id.verify_confirm_btn);
        app.runUntil(SettingAct.class, 5000);
        // Switching off clears both the flag and the stored pattern, and hides the redraw row.
        assertFalse(model().isGesSwitch());
        assertNull(model().getGesPassword());
        assertEquals(View.GONE, settings.findViewById(R.id.ges_layout).getVisibility());

        click(R.id.rl_ges_switch);
        app.runUntil(VerifyPasswordAct.class, 5000);
        type(R.id.password_input, "secret1");
        click(R.id.verify_confirm_btn);
        app.runUntil(SetGesturePwdAct.class, 5000);
        drawTwice(2, 4, 6, 8);
        app.runUntil(SettingAct.class, 3000);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ges_layout).getVisibility());

        // ges_layout redraws the gesture while it stays switched on; rl_ges_switch toggles it.
        click(R.id.ges_layout);
        app.runUntil(VerifyPasswordAct.class, 5000);
        type(R.id.password_input, "secret1");
        click(R.id.verify_confirm_btn);
        app.runUntil(SetGesturePwdAct.class, 5000);
        drawTwice(0, 4, 8, 5);
        app.runUntil(SettingAct.class, 3000);
        assertEquals("[0, 4, 8, 5]", model().getGesPassword());
        // the login password went in the form, not in the URL that the app logs
        assertFalse(AppDriver.loggedUrlHolds("oauth/applogin", "password="));
    }

    @Test
    public void payPasswordIsSetOnceWhenACardIsBound() throws Exception {
        // A card with no pay password, so the pay password row first offers a dialog leading to
        // SetTradePwdAct.
        settings(true, null);
        click(R.id.rl_updatePayPw);
        app.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        clickInDialog(R.id.positivebutton);
        app.runUntil(SetTradePwdAct.class, 3000);
        // the password rows and Done are on the screen, not pushed off it by the newbie guide
        for (int id : new int[] {R.id.setpwd_layout_pwd, R.id.setpwd_layout_confirm, R.id.setpwd_btn_submit}) {
            assertTrue("on screen: " + id, AppDriver.wholeOnScreen(app.top().findViewById(id)));
        }
        type(R.id.setpwd_pwdinput, "123456");
        type(R.id.setpwd_confirminput, "123465");
        click(R.id.setpwd_btn_submit);
        // The mismatch message is a literal, not a translation key.
        assertTrue(toastSays("The two pay passwords do not match."));
        type(R.id.setpwd_confirminput, "123456");
        click(R.id.setpwd_btn_submit);
        app.runUntil(SettingAct.class, 5000);
        assertTrue(toastSays(text("trade_pwd_suc")));
        click(R.id.rl_updatePayPw);
        // With a pay password set, the same row now asks for the old password instead of offering
        // to set one.
        app.runUntil(VerifyPayPasswordAct.class, 5000);

        // Opening the set screen directly for a user who already has a pay password is refused by
        // the server with paypwd_exist.
        app.launch(SetTradePwdAct.class);
        type(R.id.setpwd_pwdinput, "654321");
        type(R.id.setpwd_confirminput, "654321");
        click(R.id.setpwd_btn_submit);
        assertTrue(app.runUntil(() -> toastSays(text("paypwd_exist")), 5000));
    }

    @Test
    public void payPasswordIsChangedAfterTheOldOne() throws Exception {
        settings(true, "123456");
        click(R.id.rl_updatePayPw);
        app.runUntil(VerifyPayPasswordAct.class, 5000);
        type(R.id.password_input, "123456");
        click(R.id.verify_confirm_btn);
        app.runUntil(UpdatePayPasswordAct.class, 5000);
        type(R.id.pay_password_input_new, "654321");
        type(R.id.pay_password_input_confirm, "654320");
        // The two submits are spaced out in real time here and by the 1600 ms sleep below;
        // Thread.sleep waits in wall-clock time, not on Robolectric's clock.
        AppDriver.pauseForThrottle();
        click(R.id.btn_pay_password_submit);
        assertTrue(toastSays(text("input_password_error")));
        type(R.id.pay_password_input_confirm, "654321");
        Thread.sleep(1600);
        click(R.id.btn_pay_password_submit);
        app.runUntil(SettingAct.class, 5000);
        assertTrue(toastSays(text("update_pay_password_success")));

        click(R.id.rl_updatePayPw);
        app.runUntil(VerifyPayPasswordAct.class, 5000);
        type(R.id.password_input, "123456");
        click(R.id.verify_confirm_btn);
        // The old password no longer passes; the toast counts the tries left, 4 after the first
        // wrong one.
        assertTrue(app.runUntil(() -> toastSays("支付密码错误，您还可以输入4次"), 5000));
        type(R.id.password_input, "654321");
        click(R.id.verify_confirm_btn);
        app.runUntil(UpdatePayPasswordAct.class, 5000);
        // the pay passwords went in the forms, not in the URLs that the app logs
        assertFalse(AppDriver.loggedUrlHolds("checkPaypwd", "paypwd=") || AppDriver.loggedUrlHolds("resetTradePwd", "Pwd="));
    }

    @Test
    public void fiveWrongPayPasswordsLockItUntilItIsResetWithTheIdNumber() throws Exception {
        settings(true, "123456");
        click(R.id.rl_updatePayPw);
        VerifyPayPasswordAct verify = app.runUntil(VerifyPayPasswordAct.class, 5000);
        // Tries 1 and 2 give toasts with 5 - i tries left (4, then 3); tries 3 to 5 show a dialog,
        // which is cancelled each time.
        for (int i = 1; i <= 5; i++) {
            type(R.id.password_input, "11111" + i);
            click(R.id.verify_confirm_btn);
            if (i < 3) {
                int left = 5 - i;
                assertTrue(app.runUntil(() -> toastSays("支付密码错误，您还可以输入" + left + "次"), 5000));
            } else {
                assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog().isShowing(), 5000));
                clickInDialog(R.id.bt_cancel);
            }
        }
        // After the fifth wrong try the verify screen closes itself.
        assertTrue(verify.isFinishing());
        app.runUntil(SettingAct.class, 3000);
        click(R.id.rl_updatePayPw);
        // Once the password is locked, the row offers a dialog whose confirm button leads to the
        // ID number check.
        app.runUntil(() -> ShadowDialog.getLatestDialog().isShowing(), 5000);
        clickInDialog(R.id.confirm);
        app.runUntil(VerifyAuthAct.class, 3000);
        type(R.id.id_card, "11010119000101000X");
        click(R.id.next_bt);
        // The expected message comes from the server error map under error_idCardSn, not from the
        // translations.
        assertTrue(app.runUntil(() -> toastSays(ConfigCache.getInstance().getErrorMap().get("error_idCardSn").toString()), 5000));
        type(R.id.id_card, idCard);
        click(R.id.next_bt);
        app.runUntil(UpdatePayPasswordAct.class, 5000);
        type(R.id.pay_password_input_new, "222222");
        type(R.id.pay_password_input_confirm, "222222");
        click(R.id.btn_pay_password_submit);
        app.runUntil(SettingAct.class, 5000);
        assertTrue(toastSays(text("reset_pay_password_success")));

        click(R.id.rl_updatePayPw);
        app.runUntil(VerifyPayPasswordAct.class, 5000);
        type(R.id.password_input, "222222");
        click(R.id.verify_confirm_btn);
        app.runUntil(UpdatePayPasswordAct.class, 5000);
        // the ID number and the new pay password went in the forms, not in the URLs that the app logs
        assertFalse(AppDriver.loggedUrlHolds("checkIdCardSn", "idCardSn=") || AppDriver.loggedUrlHolds("findPayPwd", "pwd="));
    }

    @Test
    public void accountSecurityScoresTheGestureAndLeadsToItsShortcuts() throws Exception {
        logIn(false, null);
        drawTwice(0, 1, 2, 5);
        app.runUntil(TabHostAct.class, 3000);
        click(R.id.more_layout_account_security);
        app.runUntil(PersonalAccountSecurityAct.class, 3000);
        // The score arrives from the server, so the wait allows up to 60 seconds for the mark to
        // read 40 with a gesture set and no card.
        boolean reached = app.runUntil(() -> "40".equals(((TextView) app.top().findViewById(R.id.levelMarkText)).getText().toString()), 60000);
        assertTrue(reached);
        String screen = app.screenText();
        assertEquals(text("low"), ((TextView) app.top().findViewById(R.id.perlv)).getText().toString());
        assertEquals(text("security_update"), ((TextView) app.top().findViewById(R.id.ges_status_unset)).getText().toString());
        assertEquals(text("security_unset"), ((TextView) app.top().findViewById(R.id.pay_status_unset)).getText().toString());
        assertTrue(screen, screen.contains(text("security_unbind")));
        // Each shortcut opens its screen; the test closes it and expects to land back on account
        // security.
        click(R.id.pay_contents);
        app.runUntil(BindCardAct.class, 3000).finish();
        app.runUntil(PersonalAccountSecurityAct.class, 3000);
        click(R.id.ges_contents);
        app.runUntil(VerifyPasswordAct.class, 3000).finish();
        app.tap(app.runUntil(PersonalAccountSecurityAct.class, 3000).findViewById(R.id.titleBackImage));
        app.runUntil(TabHostAct.class, 3000);
    }

    @Test
    public void pushSwitchesAreKeptByTheServer() throws Exception {
        settings(false, null);
        click(R.id.rl_push);
        PushAct push = app.runUntil(PushAct.class, 3000);
        ListView list = push.findViewById(R.id.index_push_listview);
        // The list fills only after the server answers; three switches are expected.
        assertTrue(app.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 5000));
        assertTrue(app.screenText().contains("新标上线提醒"));
        // Tapping the first switch changes its value to "0" once the server has answered.
        list.performItemClick(null, 0, 0);
        app.runUntil(() -> "0".equals(((PushStatusBean) list.getAdapter().getItem(0)).getValue()), 5000);
        push.finish();
        app.runUntil(SettingAct.class, 3000);
        click(R.id.rl_push);
        PushAct again = app.runUntil(PushAct.class, 3000);
        ListView list2 = again.findViewById(R.id.index_push_listview);
        assertTrue(app.runUntil(() -> list2.getAdapter() != null && list2.getAdapter().getCount() == 3, 5000));
        // Reopening reads the values back from the server: the first stays "0" and the second is
        // still "1".
        assertEquals("0", ((PushStatusBean) list2.getAdapter().getItem(0)).getValue());
        assertEquals("1", ((PushStatusBean) list2.getAdapter().getItem(1)).getValue());
        // An enabled item shows the same picture as the header's open image.
        assertEquals(color(again.findViewById(R.id.index_push_open_img)), color(list2.getChildAt(1).findViewById(R.id.var_son_push_item_icon)));
        click(R.id.push_status);
        // The header switch push_status turns the second item off as well.
        assertTrue(app.runUntil(() -> "0".equals(((PushStatusBean) list2.getAdapter().getItem(1)).getValue()), 5000));
        list2.performItemClick(null, 1, 1);
        // With the header switch off, tapping an item asks to turn push on first instead of
        // toggling it.
        assertTrue(toastSays(text("open_push_switch")));
    }

    @Test
    public void pushMessagesKickOutPromptTheBonusAndRefreshTheShelves() throws Exception {
        logIn(false, null);
        drawTwice(0, 1, 2, 5);
        app.runUntil(TabHostAct.class, 3000);
        // An activebonus message shows the reward dialog, whose read button opens TaskActivity.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "{\"type\":\"activebonus\"}");
        assertEquals(text("get_more_reward"), dialogText(R.id.message_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.pReadText).performClick();
        app.runUntil(TaskActivity.class, 3000).finish();
        app.runUntil(TabHostAct.class, 3000);

        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_EXTRA, "{\"value\":\"bidRemind\"}");
        // A bidRemind notification is passed on as a stop.refresh1 broadcast that carries the
        // bidRemind extra.
        assertTrue(shadowOf(app.top().getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.velvilix.xxlc.stop.refresh1".equals(i.getAction()) && i.hasExtra("bidRemind")));

        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "{\"type\":\"kickout\"}");
        assertEquals(text("alter_password_other"), dialogText(R.id.message_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.pReadText).performClick();
        app.runUntil(LoginAct.class, 3000);
        // A kickout message shows a dialog; reading it logs the user out and clears the login
        // model.
        assertNull(model());
    }

    private void push(String action, String extra, String json) {
        // The category is set so the app's push receivers for this package pick the broadcast up.
        app.top().sendBroadcast(new Intent(action).addCategory("com.velvilix.xxlc").putExtra(extra, json));
        // Gives the receiver's work and any dialog it opens 500 ms on the looper before the caller
        // checks.
        app.run(500);
    }

    @Test
    public void moreAndSettingsEntriesOpenTheirScreens() throws Exception {
        settings(false, null);
        // Settings entries come first; back_view returns to the tabs, and the rest are clicked
        // from there.
        Object[][] entries = {{R.id.password_layout, FindPasswordAct.class}, {R.id.help_layout, WebViewAct.class},
                {R.id.back_view, TabHostAct.class}, {R.id.more_layout_account_security, PersonalAccountSecurityAct.class},
                {R.id.account_layout_action_about, AboutAct.class}, {R.id.more_layout_action_feedback, FeedbackAct.class},
                {R.id.more_layout_action_help, WebViewAct.class}, {R.id.more_layout_action_invite, InviteFriendsAct.class}};
        for (Object[] entry : entries) {
            Activity from = app.top();
            click((Integer) entry[0]);
            Activity opened = app.runUntil(((Class<?>) entry[1]).asSubclass(Activity.class), 3000);
            // The tab host is the base screen here, so it is not finished; every other screen is
            // closed and the loop waits until the screen it was opened from is back on top.
            if (!(opened instanceof TabHostAct)) {
                opened.finish();
                app.runUntil(() -> app.top() == from, 3000);
            }
        }
    }
}
