/*
 * Checks the user's current pay password with the server before it can be changed. onCreate finds
 * the views, attaches a VerifyPayPasswordWatcher to the input and then fills in the translated
 * texts. The next button calls verifyPassword, which posts oldPassword to checkPaypwd. A
 * CheckPwdModel success forwards oldPassword to UpdatePayPasswordAct and closes this page. A
 * CheckPwdModel failure copies the server's error count into errorCount, and showErrorDialog moves
 * from toasts to a non-cancelable dialog that offers VerifyAuthAct.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.CheckPwdModel;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 在修改支付密码时，验证旧密码的正确性.
 */
public class VerifyPayPasswordAct extends BaseActivity {
    /**
     * Sent as the "paypwd" form field and forwarded under "oldpassword" on success. It starts
     * empty, and this class assigns it only to clear it on release.
     */
    String oldPassword = "";
    /**
     * Taken from each failed CheckPwdModel rather than counted here. Below 3 a toast is shown; at
     * 3 or more the dialog is shown; at 5 or more the cancel button also closes the page.
     */
    private int errorCount = 0;
    /**
     * Created on the first failure with 3 or more errors and reused afterwards. dialogView and the
     * three text views below exist only once it has been built.
     */
    private Dialog dialog;
    private View dialogView;
    private TextView resetPasswordButton;
    private TextView resumeButton;
    private TextView dialogMessage;
    private InputMethodManager inputMethod;

    EditText passwordInput;
    Button nextButton;
    ImageView clearIcon;

    /**
     * 初始化下拉刷新控件
     */
    private void registerScreenReceiver() {
        // Allows pulling from both ends, sets a fixed header colour and hides the indicators;
        // onInit calls it before looking up any other view.
        PullToRefreshScrollView refreshView = (PullToRefreshScrollView) findViewById(R.id.scroll_pull_refresh_view);
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setHeaderBackgroundColor(ColorCache.getInstance().parseColor("#e6e6e6"));
        refreshView.hideRefreshIndicators();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Logger.debug(lastMessage, "initData");
        // Called last in onCreate and only sets texts by translation key. An exception skips the
        // texts that follow and is only logged.
        try {
            ((TextView) findView(R.id.conf_title)).setText(
                    ConfigCache.getInstance().translate("register"));
            ((TextView) findView(R.id.title)).setText(
                    ConfigCache.getInstance().translate("update_pay_password"));
            ((TextView) findView(R.id.set_ges_name)).setText(
                    ConfigCache.getInstance().translate("old_password"));
            ((EditText) findView(R.id.password_input)).setHint(
                    ConfigCache.getInstance().translate("input_old_pay_password"));
            ((Button) findView(R.id.verify_confirm_btn)).setText(
                    ConfigCache.getInstance().translate("nextstep"));
            ((TextView) findView(R.id.forget_pay_password)).setText(
                    ConfigCache.getInstance().translate("forget_pay_password"));
        } catch (Exception e) {
            Logger.error(lastMessage, "initData has error:" + e.getMessage());
        }
    }

    /**
     * 验证旧密码的正确性
     */
    private void verifyPassword() {
        // The password goes in the form body, out of the URL.
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("paypwd", oldPassword));
        // An empty extra-parameter string is passed for the URL. The reply comes back to onSuccess
        // or onFailure as a CheckPwdModel.
        requestApiWithParams(UrlBuilder.buildRegularUrl("/user/checkPaypwd", ""),
                ConfigCache.getInstance().translate("verify_cards"), CheckPwdModel.class, form);
    }

    /**
     * 错误少于3次时提示错误信息，达到3次及以上时显示提示对话框
     *
     * @param message 错误信息
     */
    @SuppressLint("InflateParams")
    private void showErrorDialog(String message) {
        Logger.debug(lastMessage, "showDialog");
        try {
            // Example: errorCount 2 with an empty message shows the generic "password_error0"
            // toast; errorCount 2 with a server message shows that message instead.
            if (errorCount < 3) {
                if (FormatUtils.isEmpty(message)) {
                    showErrorToast(ConfigCache.getInstance().translate("password_error0"));
                } else {
                    showErrorToast(message);
                }
            } else if (errorCount > 2) {
                // Built only once. setCancelable(false) keeps the back key from dismissing it, so
                // the user must press one of its two buttons; both go to onClick.
                if (dialog == null) {
                    dialog = new Dialog(activity, R.style.dialog);
                    dialogView = LayoutInflater.from(activity).inflate(R.layout.confirm_dialog, null);
                    dialog.setContentView(dialogView);
                    dialog.setCancelable(false);
                    ((TextView) dialogView.findViewById(R.id.dialog_title)).setText(
                            ConfigCache.getInstance().translate("dialog_prompt"));
                    resetPasswordButton = (TextView) dialogView.findViewById(R.id.bt_affirm);
                    resumeButton = (TextView) dialogView.findViewById(R.id.bt_cancel);
                    dialogMessage = (TextView) dialogView.findViewById(R.id.tv_content);
                    resumeButton.setOnClickListener(this);
                    resetPasswordButton.setOnClickListener(this);
                    resetPasswordButton.setText(ConfigCache.getInstance().translate("reset_password"));
                    resumeButton.setText(ConfigCache.getInstance().translate("resume_load"));
                }
                // With no server message, the text depends on the count: 3 gives
                // "password_error2", 4 gives "password_error3", and 5 or more give
                // "password_error6". A non-empty server message is shown as-is.
                if (FormatUtils.isEmpty(message)) {
                    if (errorCount == 3) {
                        dialogMessage.setText(ConfigCache.getInstance().translate("password_error2"));
                    } else if (errorCount == 4) {
                        dialogMessage.setText(ConfigCache.getInstance().translate("password_error3"));
                    } else if (errorCount >= 5) {
                        dialogMessage.setText(ConfigCache.getInstance().translate("password_error6"));
                    }
                } else {
                    dialogMessage.setText(message);
                }
                // From 5 errors, the resume button reads cancel, matching onClick's bt_cancel
                // branch, which then also closes the page.
                if (errorCount >= 5) {
                    resumeButton.setText(ConfigCache.getInstance().translate("cancel"));
                }
                dialog.show();
            }
        } catch (Exception e) {
            Logger.error(lastMessage, "showDialog has error:" + e.getMessage());
        }
    }

    /**
     * 请求API成功后的回调函数
     */
    @Override
    public void onSuccess(Object object) {
        super.onSuccess(object);
        // Any CheckPwdModel success means the old password matched. It is passed to
        // UpdatePayPasswordAct under "oldpassword", then this page closes.
        if (object instanceof CheckPwdModel) {
            Bundle extras = BundleFactory.newBundle();
            extras.putString("oldpassword", oldPassword);
            IntentUtil.startActivityWithBundle(activity, extras,
                    UpdatePayPasswordAct.class);
            goBack();
        }
    }

    /**
     * 请求API出错后的回调函数
     */
    @Override
    public void onFailure(Object obj) {
        Logger.debug(lastMessage, "errorResponseResult");
        try {
            super.onFailure(obj);
            if (obj instanceof CheckPwdModel) {
                CheckPwdModel checkPwdModel = (CheckPwdModel) obj;
                // Overwritten with the server's count, not incremented. For example, a reply
                // reporting 4 errors with an empty message shows the "password_error3" dialog
                // text.
                errorCount = checkPwdModel.getErrorCount();
                showErrorDialog(checkPwdModel.getMessage());
            } else {
                // Failures that are not a CheckPwdModel go to the base class's handleError.
                handleError(obj);
            }
        } catch (Exception e) {
            Logger.error(lastMessage, "errorResponseResult has error:" + e.getMessage());
        }
    }

    /**
     * 初始化控件
     */
    @Override
    public void onInit() {
        Logger.debug(lastMessage, "initView");
        try {
            registerScreenReceiver();
            inputMethod = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            passwordInput = (EditText) findView(R.id.password_input);
            nextButton = (Button) findView(R.id.verify_confirm_btn);
            // The next button starts unclickable; nothing in this class makes it clickable again.
            nextButton.setClickable(false);
            clearIcon = (ImageView) findView(R.id.password_remove);
        } catch (Exception e) {
            Logger.error(lastMessage, "initView has error:" + e.getMessage());
        }
    }

    /**
     * 绑定事件
     */
    @Override
    public void onRefresh() {
        // Must run after onInit, because it uses passwordInput outside any try block. Each call
        // attaches a new watcher.
        passwordInput.addTextChangedListener(new VerifyPayPasswordWatcher(this));
    }

    /**
     * 返回前一个页面
     */
    @Override
    public void goBack() {
        super.goBack();
        overridePendingTransition(0, R.anim.right_out);
    }

    /**
     * 释放资源
     */
    @Override
    public void onReleaseResources() {
        Logger.debug(lastMessage, "clear");
        try {
            // Base cleanup runs first, then the input view, the next button and oldPassword are
            // dropped.
            super.onReleaseResources();
            passwordInput = null;
            nextButton = null;
            oldPassword = null;
        } catch (Exception e) {
            Logger.error("VerifyPayPasswordAct", "clear has error:" + e.getMessage());
        }
    }

    /**
     * 控件的onClick函数
     */
    @Override
    public void onClick(View view) {
        Logger.debug(lastMessage, "onClick");
        try {
            // Handles the page's own views as well as the dialog's bt_affirm and bt_cancel
            // buttons, which are wired in showErrorDialog.
            switch (view.getId()) {
                case R.id.verify_confirm_btn:
                    verifyPassword();
                    break;
                case R.id.button_back:
                    goBack();
                    break;
                case R.id.bt_affirm:
                    // Dismisses the dialog if it is showing, opens VerifyAuthAct and closes this
                    // page.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    IntentUtil.startActivity(activity, VerifyAuthAct.class);
                    goBack();
                    break;
                case R.id.bt_cancel:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Below 5 errors, cancel only dismisses the dialog and leaves the page open
                    // for another try; from 5 it also calls goBack.
                    if (errorCount >= 5) {
                        goBack();
                    }
                    break;
                case R.id.password_remove:
                    passwordInput.setText("");
                    break;
                case R.id.password_layout:
                    // Tapping the area around the field focuses the input and asks for the
                    // keyboard.
                    passwordInput.setFocusable(true);
                    passwordInput.setFocusableInTouchMode(true);
                    passwordInput.requestFocus();
                    inputMethod.showSoftInput(passwordInput, 2);
                    break;
                case R.id.forget_pay_password:
                    // Opens VerifyAuthAct without calling goBack, unlike bt_affirm, so this page
                    // stays in place.
                    IntentUtil.startActivity(activity, VerifyAuthAct.class);
                    overridePendingTransition(R.anim.left_out, R.anim.left_right_out);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.error(lastMessage, "onClick has error:" + e.getMessage());
        }
    }

    /**
     * 创建页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_pay_password_page);
        AnalyticsManager.getInstance();
        setPageKey("verify_trade_pwd_page");
        // onInit must come before onRefresh, which reads passwordInput without a catch. initData
        // only sets texts, so it can run last.
        onInit();
        onRefresh();
        initData();
    }

    /**
     * 网络异常的回调函数
     */
    @Override
    public void onNetworkUnavailable() {
        super.onNetworkUnavailable();
        showToast(ConfigCache.getInstance().translate("network_error4"));
    }
}
