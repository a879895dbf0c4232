package com.velvilix.xxlc;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velvilix.xxlc.fragment.KickOutFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J9-J13: log in, quick login, register, reset the login password, log out and kick-out, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    private final AppDriver app = new AppDriver();
    private final String phone = AppDriver.newPhone();

    @Before
    public void startLoggedOut() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppDriver.backend();
        ApkAppcation.getInstance().setLoginModel(null);
        app.startApp();
    }

    private View view(int id) {
        return app.top().findViewById(id);
    }

    private void type(int id, String text) {
        view(id).requestFocus();
        ((TextView) view(id)).setText(text);
    }

    private void tap(int id) {
        view(id).performClick();
        app.run(2000);
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    private static View dialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
    }

    private void moreTab(int entry) {
        app.top().findViewById(R.id.fixed_indicator).findViewById(3).performClick();
        app.run(500);
        tap(entry);
    }

    @Test
    public void probeRegister() throws Exception {
        moreTab(R.id.more_tv_register_tips);
        System.out.println("TOP " + app.top() + "\n" + app.screenText());
        type(R.id.edit_phone, phone);
        type(R.id.edit_password, "secret1");
        System.out.println("PHONE [" + ((TextView) view(R.id.edit_phone)).getText() + "] next clickable " + view(R.id.btn_next).isClickable());
        tap(R.id.btn_next);
        System.out.println("TOP " + app.top() + "\n" + app.screenText());
        type(R.id.valid_edittext, AppDriver.backend().lastSms(phone));
        tap(R.id.btnSubmit);
        app.run(3000);
        System.out.println("TOP " + app.top() + "\n" + app.screenText());
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + " " + (d != null && d.isShowing()));
        tap(R.id.rl_right);
        System.out.println("TOP " + app.top() + "\n" + app.screenText());
        System.out.println("LOGIN " + AppDriver.backendGet("/index.php?__=oauth/applogin&phone=" + phone + "&password=secret1"));
    }

    @Test
    public void probeLogin() throws Exception {
        AppDriver.openAccount(phone, "secret1");
        moreTab(R.id.more_layout_login);
        System.out.println("TOP " + app.top());
        tap(R.id.login_password_tab_layout);
        type(R.id.login_phone, phone);
        System.out.println("PHONE [" + ((TextView) view(R.id.login_phone)).getText() + "]");
        for (int i = 1; i <= 6; i++) {
            type(R.id.login_password, "wrong" + i);
            tap(R.id.login_button);
            System.out.println("TRY " + i + " toast=" + toast() + " captcha=" + view(R.id.login_captcha_layout).getVisibility() + " dialog=" + (dialog(R.id.promptmsg) == null ? null : ((TextView) dialog(R.id.promptmsg)).getText() + "/" + ((TextView) dialog(R.id.negativebutton)).getText()));
            if (dialog(R.id.positivebutton) != null) dialog(R.id.positivebutton).performClick();
        }
        type(R.id.login_password, "secret1");
        type(R.id.login_captcha, "zzzz");
        tap(R.id.login_button);
        System.out.println("CAPTCHA wrong toast=" + toast() + " top " + app.top());
        type(R.id.login_captcha, com.velvilix.util.CaptchaGenerator.getInstance().getText());
        tap(R.id.login_button);
        app.run(2000);
        System.out.println("TOP " + app.top() + "\n" + app.screenText());
        tap(R.id.rl_right);
        System.out.println("TOP " + app.top());
        app.top().findViewById(R.id.fixed_indicator).findViewById(3).performClick();
        app.run(500);
        System.out.println("MORE\n" + app.screenText());
        tap(R.id.more_tv_logout);
        System.out.println("LOGOUT dialog " + ((TextView) dialog(R.id.promptmsg)).getText());
        dialog(R.id.positivebutton).performClick();
        app.run(2000);
        System.out.println("AFTER LOGOUT model=" + ApkAppcation.getInstance().getLoginModel() + "\n" + app.screenText());
    }

    @Test
    public void probeResetQuickKick() throws Exception {
        AppDriver.openAccount(phone, "secret1");
        moreTab(R.id.more_layout_login);
        tap(R.id.login_password_tab_layout);
        tap(R.id.login_forget_password);
        System.out.println("TOP " + app.top() + "\n" + app.screenText());
        type(R.id.effet_input_phone, phone);
        tap(R.id.btn_get_verifycode);
        System.out.println("SENT toast=" + toast() + " btn=" + ((TextView) view(R.id.btn_get_verifycode)).getText());
        type(R.id.edit_input_verifycode, "000000");
        tap(R.id.btn_next_step);
        System.out.println("WRONG toast=" + toast() + " top " + app.top());
        type(R.id.edit_input_verifycode, AppDriver.backend().lastSms(phone));
        tap(R.id.btn_next_step);
        System.out.println("TOP " + app.top() + "\n" + app.screenText());
        type(R.id.et_newpassword, "newpass1");
        type(R.id.et_comfirmpassword, "newpass2");
        tap(R.id.btn_submit);
        System.out.println("MISMATCH toast=" + toast());
        type(R.id.et_comfirmpassword, "newpass1");
        tap(R.id.btn_submit);
        System.out.println("RESET toast=" + toast() + " top " + app.top());
        Activity next = app.logIn(phone, "newpass1");
        System.out.println("NEWLOGIN " + next);
        tap(R.id.rl_right);
        // kick-out by 401: password reset on another device
        AppDriver.backendGet("/index.php?__=passport/sendInvalidCode&phone=" + phone);
        AppDriver.backendGet("/index.php?__=passport/resetPwd&phone=" + phone + "&newPwd=other12&invalidCode=" + AppDriver.backend().lastSms(phone));
        app.top().findViewById(R.id.fixed_indicator).findViewById(2).performClick();
        app.run(3000);
        System.out.println("KICK top " + app.top() + " showing " + KickOutFragment.getInstance().isAdded() + " dialog " + (dialog(R.id.message_text) == null ? null : ((TextView) dialog(R.id.message_text)).getText()));
        if (dialog(R.id.pReadText) != null) { dialog(R.id.pReadText).performClick(); app.run(2000); }
        System.out.println("TOP " + app.top() + " model " + ApkAppcation.getInstance().getLoginModel());
        // quick login
        tap(R.id.login_quick_tab_layout);
        type(R.id.login_phone, phone);
        tap(R.id.login_get_code);
        System.out.println("COUNTDOWN " + ((TextView) view(R.id.login_get_code)).getText() + " enabled " + view(R.id.login_get_code).isEnabled());
        type(R.id.login_sms_code, AppDriver.backend().lastSms(phone));
        tap(R.id.login_button);
        app.run(2000);
        System.out.println("QUICK top " + app.top());
        tap(R.id.rl_right);
        Intent push = new Intent(cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED);
        push.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_MESSAGE, "{\"type\":\"kickout\"}");
        app.top().sendBroadcast(push);
        app.run(2000);
        System.out.println("PUSH top " + app.top() + " dialog " + (dialog(R.id.message_text) == null ? null : ((TextView) dialog(R.id.message_text)).getText()));
        if (dialog(R.id.pReadText) != null) { dialog(R.id.pReadText).performClick(); app.run(2000); }
        System.out.println("TOP " + app.top() + " model " + ApkAppcation.getInstance().getLoginModel());
    }
}
