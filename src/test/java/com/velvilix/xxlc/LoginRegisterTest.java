/*
 * Drives the app's login, registration, password reset and logout screens end to end: each test
 * instance gets a fresh phone number, @Before calls AppDriver.backend() and starts the app, and
 * @After ends the process. The helpers always act on whichever activity is on top at the time. tap
 * runs the app for 1500 ms after each click, so the toasts, dialogs and screen changes it causes
 * can be asserted straight after. Server-side results are checked through AppDriver.backendGet,
 * and the helpers and asserts share the phone field.
 */
package com.velvilix.xxlc;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.velvilix.util.CaptchaGenerator;
import com.velvilix.util.ConfigCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Log in, quick login, register, reset the login password, log out and kick-out, on the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    private final AppDriver app = new AppDriver();
    /**
     * JUnit builds a new instance per test method, so every test registers or opens its own number
     * and accounts never collide across tests.
     */
    private final String phone = AppDriver.newPhone();

    @After
    public void endApp() {
        // Runs after every test so the next test starts a new app process instead of reusing login
        // state.
        AppDriver.endProcess();
    }

    @Before
    public void startLoggedOut() throws Exception {
        // Called before startApp so the app's first requests already have the backend to talk to.
        AppDriver.backend();
        app.startApp();
    }

    private View view(int id) {
        // Resolved anew on every call, so the same id finds the field on the screen that replaced
        // the previous one.
        return app.top().findViewById(id);
    }

    private void type(int id, String text) {
        // Focus is given first, as a user would tap the field before typing into it.
        view(id).requestFocus();
        ((TextView) view(id)).setText(text);
    }

    private void tap(int id) {
        // Called before every click, and the 1500 ms run that follows lets the click's request and
        // toast finish before the caller asserts.
        AppDriver.pauseForThrottle();
        view(id).performClick();
        app.run(1500);
    }

    private static String t(String key) {
        // Expected texts come from the app's own translation table, so asserts track its wording
        // instead of hard-coded strings.
        return ConfigCache.getInstance().translate(key);
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns an empty string when no toast was shown, so assertEquals fails with a message
        // rather than a NullPointerException.
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    private static TextView dialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog or the latest one was dismissed, which makes it
        // usable as the polling condition for runUntil.
        return dialog != null && dialog.isShowing() ? (TextView) dialog.findViewById(id) : null;
    }

    private void tab(int index) {
        // The tab index is used as a view id inside fixed_indicator, so tab(3) clicks the
        // indicator child whose id is 3, the tab holding login, register, settings and logout.
        view(R.id.fixed_indicator).findViewById(index).performClick();
        app.run(1000);
    }

    private LoginAct loginFromMoreTab() {
        tab(3);
        tap(R.id.more_layout_login);
        return app.runUntil(LoginAct.class, 2000);
    }

    /** Logs in by password on the LoginAct on top. */
    private void logInHere(String password) {
        // The password tab is tapped first because LoginAct opens in SMS-code mode, which is the
        // mode quickLoginBySmsCode uses without switching.
        tap(R.id.login_password_tab_layout);
        type(R.id.login_phone, phone);
        type(R.id.login_password, password);
        tap(R.id.login_button);
        app.runUntil(SetGesturePwdAct.class, 5000);
    }

    private boolean serverTakes(String password) throws Exception {
        // Asks the login endpoint directly and counts only a reply containing "code":200 as
        // success, to check which password the server accepts.
        return AppDriver.backendGet("/index.php?__=oauth/applogin&phone=" + phone + "&password=" + password)
                .contains("\"code\":200");
    }

    @Test
    public void registerWithSmsCodeAndInviteCodeThenBindCard() throws Exception {
        String friend = AppDriver.newPhone();
        // A separate existing account supplies the invite code that the new registration uses.
        AppDriver.openAccount(friend, "secret1");
        tab(3);
        tap(R.id.more_tv_register_tips);
        app.runUntil(RegisterAct.class, 2000);
        type(R.id.edit_phone, phone);
        type(R.id.edit_password, "secret1");
        type(R.id.edit_phone_invite, AppDriver.backend().inviteCode(friend));
        tap(R.id.btn_next);
        app.runUntil(InputVerifyCodeAct.class, 3000);
        type(R.id.valid_edittext, AppDriver.backend().lastSms(phone));
        tap(R.id.btnSubmit);
        app.runUntil(SetGesturePwdAct.class, 5000);
        app.run(3000);
        // After registration, a dialog with a non-empty amount is expected on top of the
        // gesture-password screen.
        assertTrue(dialog(R.id.amount) != null && dialog(R.id.amount).getText().length() > 0);
        ShadowDialog.getLatestDialog().dismiss();
        // rl_right skips the gesture password, and for a new user the app then asks to bind a
        // card.
        tap(R.id.rl_right);
        app.runUntil(BindCardAct.class, 3000);
        assertEquals(phone, ApkAppcation.getInstance().getLoginModel().getRealPhone());
        assertTrue(serverTakes("secret1"));
        noAuthorizationCodeInAnalytics();
    }

    /** The one-time authorization code of a login or registration is not handed to analytics (a reply's status code is). */
    private static void noAuthorizationCodeInAnalytics() {
        for (ShadowLog.LogItem event : ShadowLog.getLogsForTag("EventLogger")) {
            // Flags a log entry such as "{code=ab12cd}" because four or more characters follow
            // "code=", while "code=200," passes because it has only three.
            assertFalse(event.msg, event.msg.matches(".*[{ ]code=[^,}]{4,}.*"));
        }
    }

    @Test
    public void registerScreensCheckPhonePasswordInviteAndCode() throws Exception {
        tab(3);
        tap(R.id.more_tv_register_tips);
        app.runUntil(RegisterAct.class, 2000);
        // Tapping with an empty phone field must give the phone-format toast.
        tap(R.id.btn_next);
        assertEquals(t("input_standard_phone"), toast());
        type(R.id.edit_phone, phone);
        // A 5-character password leaves the button unclickable, and the 7-character one below
        // enables it.
        type(R.id.edit_password, "12345");
        assertFalse(view(R.id.btn_next).isClickable());
        type(R.id.edit_password, "secret1");
        assertTrue(view(R.id.btn_next).isClickable());
        type(R.id.edit_phone_invite, "NOSUCH");
        tap(R.id.btn_next);
        app.runUntil(InputVerifyCodeAct.class, 3000);
        type(R.id.valid_edittext, "000000");
        tap(R.id.btnSubmit);
        // The unknown invite code is rejected only at code submission: the screen stays and the
        // server never creates the account.
        assertEquals("邀请码不存在", toast());
        assertTrue(app.top() instanceof InputVerifyCodeAct);
        assertFalse(serverTakes("secret1"));
    }

    @Test
    public void passwordLoginWrongThenRight() throws Exception {
        AppDriver.openAccount(phone, "secret1");
        loginFromMoreTab();
        tap(R.id.login_password_tab_layout);
        tap(R.id.login_button);
        assertEquals(t("input_standard_phone"), toast());
        type(R.id.login_phone, phone);
        type(R.id.login_password, "wrong12");
        tap(R.id.login_button);
        // A single wrong password already gives this toast.
        assertEquals(t("password_error5"), toast());
        logInHere("secret1");
        tap(R.id.rl_right);
        app.runUntil(TabHostAct.class, 3000);
        assertEquals(phone, ApkAppcation.getInstance().getLoginModel().getRealPhone());
        assertTrue(app.screenText().contains(ApkAppcation.getInstance().getLoginModel().getPhone()));
        assertTrue(view(R.id.more_tv_logout).isShown());
        // the password went in the form, not in the URL that the app logs
        assertFalse(AppDriver.loggedUrlHolds("oauth/applogin", "password="));
        noAuthorizationCodeInAnalytics();
    }

    @Test
    public void fiveWrongPasswordsOfferFindPasswordThenCaptcha() throws Exception {
        AppDriver.openAccount(phone, "secret1");
        loginFromMoreTab();
        tap(R.id.login_password_tab_layout);
        type(R.id.login_phone, phone);
        // Five wrong passwords, wrong11 to wrong15, trigger the dialog that offers the password
        // reset.
        for (int i = 1; i <= 5; i++) {
            type(R.id.login_password, "wrong1" + i);
            tap(R.id.login_button);
        }
        assertEquals(t("forget_password2"), dialog(R.id.negativebutton).getText().toString());
        // Dismissing the dialog leaves the captcha hidden, and the next login tap shows it
        // together with the dialog again.
        dialog(R.id.positivebutton).performClick();
        assertEquals(View.GONE, view(R.id.login_captcha_layout).getVisibility());
        tap(R.id.login_button);
        assertEquals(View.VISIBLE, view(R.id.login_captcha_layout).getVisibility());
        dialog(R.id.negativebutton).performClick();
        app.runUntil(FindPasswordAct.class, 2000);
        tap(R.id.layout_back);
        app.runUntil(LoginAct.class, 2000);
        type(R.id.login_password, "secret1");
        type(R.id.login_captcha, "0000");
        tap(R.id.login_button);
        assertEquals(t("invilid_code_error"), toast());
        assertTrue(app.top() instanceof LoginAct);
        // Reads the captcha currently shown, so only this value passes after "0000" was refused.
        type(R.id.login_captcha, CaptchaGenerator.getInstance().getText());
        tap(R.id.login_button);
        app.runUntil(SetGesturePwdAct.class, 5000);
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        AppDriver.openAccount(phone, "secret1");
        loginFromMoreTab();
        tap(R.id.login_password_tab_layout);
        tap(R.id.login_forget_password);
        app.runUntil(FindPasswordAct.class, 2000);
        tap(R.id.btn_next_step);
        assertEquals(t("input_standard_phone"), toast());
        type(R.id.effet_input_phone, phone);
        tap(R.id.btn_get_verifycode);
        // The resend countdown starts at 60 right after a code is requested.
        assertEquals("60" + t("after_seconds_resend"), ((TextView) view(R.id.btn_get_verifycode)).getText().toString());
        type(R.id.edit_input_verifycode, "000000");
        tap(R.id.btn_next_step);
        assertEquals("验证码错误或已失效", toast());
        type(R.id.edit_input_verifycode, AppDriver.backend().lastSms(phone));
        tap(R.id.btn_next_step);
        app.runUntil(ResetPasswordAct.class, 3000);
        type(R.id.et_newpassword, "12345");
        type(R.id.et_comfirmpassword, "12345");
        assertFalse(view(R.id.btn_submit).isClickable());
        type(R.id.et_newpassword, "newpass1");
        type(R.id.et_comfirmpassword, "newpass2");
        tap(R.id.btn_submit);
        assertEquals(t("dif_password"), toast());
        type(R.id.et_comfirmpassword, "newpass1");
        tap(R.id.btn_submit);
        assertEquals(t("revise_password_ok"), toast());
        app.runUntil(LoginAct.class, 3000);
        // The old password must no longer work once the reset succeeded.
        assertFalse(serverTakes("secret1"));
        logInHere("newpass1");
    }

    @Test
    public void quickLoginBySmsCode() throws Exception {
        AppDriver.openAccount(phone, "secret1");
        loginFromMoreTab();
        type(R.id.login_phone, phone);
        tap(R.id.login_get_code);
        assertEquals("60" + t("after_seconds_resend"), ((TextView) view(R.id.login_get_code)).getText().toString());
        // The button stays disabled while the countdown runs.
        assertFalse(view(R.id.login_get_code).isEnabled());
        type(R.id.login_sms_code, "000000");
        tap(R.id.login_button);
        assertEquals("验证码错误或已失效", toast());
        type(R.id.login_sms_code, AppDriver.backend().lastSms(phone));
        tap(R.id.login_button);
        app.runUntil(SetGesturePwdAct.class, 5000);
        assertEquals(phone, ApkAppcation.getInstance().getLoginModel().getRealPhone());
    }

    @Test
    public void logOutFromMoreTab() throws Exception {
        AppDriver.openAccount(phone, "secret1");
        app.logIn(phone, "secret1");
        // Skips the gesture password to reach the home tabs logged in.
        tap(R.id.rl_right);
        app.runUntil(TabHostAct.class, 3000);
        tab(3);
        tap(R.id.more_tv_logout);
        assertEquals(t("login_out_hint"), dialog(R.id.promptmsg).getText().toString());
        // Confirming the logout clears the login model, and the More tab then shows login instead
        // of logout.
        dialog(R.id.positivebutton).performClick();
        app.run(1500);
        assertNull(ApkAppcation.getInstance().getLoginModel());
        assertTrue(view(R.id.more_layout_login).isShown());
        assertFalse(view(R.id.more_tv_logout).isShown());
    }

    @Test
    public void kickedOutOn401AndByPush() throws Exception {
        AppDriver.openAccount(phone, "secret1");
        app.logIn(phone, "secret1");
        tap(R.id.rl_right);
        app.runUntil(TabHostAct.class, 3000);
        // the password is reset on another device: this device's session ends
        AppDriver.backendGet("/index.php?__=passport/sendInvalidCode&phone=" + phone);
        AppDriver.backendGet("/index.php?__=passport/resetPwd&phone=" + phone + "&newPwd=other12&invalidCode="
                + AppDriver.backend().lastSms(phone));
        tab(3);
        // Opening settings and going back makes the app act again with a session that the server
        // has already ended, so the kick-out dialog is awaited rather than expected at once.
        tap(R.id.more_layout_action_setting);
        app.top().onBackPressed();
        app.runUntil(() -> dialog(R.id.pReadText) != null, 3000);
        assertEquals(t("at_once_loging"), dialog(R.id.pReadText).getText().toString());
        assertEquals(t("login_overtime_other"), dialog(R.id.message_text).getText().toString());
        dialog(R.id.pReadText).performClick();
        app.runUntil(LoginAct.class, 2000);
        // Following the dialog's login button must also have cleared the stored login.
        assertNull(ApkAppcation.getInstance().getLoginModel());

        logInHere("other12");
        tap(R.id.rl_right);
        app.runUntil(TabHostAct.class, 3000);
        // A broadcast in the push library's message format with type kickout must log the user out
        // even though the session is still valid at the server.
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        push.putExtra(JPushInterface.EXTRA_MESSAGE, "{\"type\":\"kickout\",\"value\":\"\"}");
        app.top().sendBroadcast(push);
        app.run(1000);
        // The push kick-out uses its own message, different from the one for the ended session.
        assertEquals(t("alter_password_other"), dialog(R.id.message_text).getText().toString());
        dialog(R.id.pReadText).performClick();
        app.runUntil(LoginAct.class, 2000);
        assertNull(ApkAppcation.getInstance().getLoginModel());
    }
}
