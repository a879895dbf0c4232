/*
 * Verifies the user's login password and then opens the gesture-password step that the launching
 * intent asked for. onCreate finds the views and binds listeners first, and only then runs
 * readIntentData, so mode and loginModel are set last. The submit button calls
 * registerScreenReceiver, which posts the stored phone and the password to the app-login endpoint.
 * The reply arrives in onSuccess or onFailure, and only a ResLoginBean success moves on to
 * handleCheckSuccess. The back button and the back key both go through handleBack, and each exit
 * here ends in goBack, which uses the right_out animation.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResLoginBean;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.LoadingState;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于重置、添加、关闭手势密码之前的密码验证.
 */
public class VerifyPasswordAct extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener {

    /**
     * Extras of the launching intent, read once in readIntentData; null when the activity was
     * started without extras.
     */
    private Bundle intentExtras;
    /**
     * Selected flow: 1 for "resetGesPw", 2 for "switchGes", 3 for "forgetGesPw". A missing or
     * unknown key leaves it at -1, and handleCheckSuccess then starts no screen and only calls
     * goBack.
     */
    private int mode = -1;
    /**
     * Value sent as the form's password field. This class never assigns it except to clear it in
     * onReleaseResources, so the request sends whatever was stored here before submit was pressed.
     */
    String password;
    /**
     * Query suffix rebuilt on each submit; it starts with '&' so it can follow the query string
     * that the login path already carries.
     */
    private String oauthParams;
    private String actionKey;
    /**
     * Shared login state from ApkAppcation. It supplies the phone number for the request and, in
     * mode 2, the gesture password whose presence decides the branch.
     */
    private LoginModel loginModel;
    /**
     * Used by the set_ges_name click to show the keyboard; it is assigned in readIntentData, which
     * onCreate runs before any click can arrive.
     */
    private InputMethodManager inputMethod;

    ImageView clearIcon;
    EditText passwordInput;
    Button submitButton;

    /**
     * A single watcher built with this activity; onInit attaches it to passwordInput and onRefresh
     * attaches it to submitButton.
     */
    TextWatcher textWatcher = new VerifyPasswordWatcher(this);

    /**
     * 设置下拉刷新
     */
    private void setupRefreshView() {
        // Allows pulling from both ends and sets a fixed header background colour; the refresh
        // indicators are hidden.
        PullToRefreshScrollView refreshView = (PullToRefreshScrollView) findViewById(R.id.scroll_pull_refresh_view);
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setHeaderBackgroundColor(ColorCache.getInstance().parseColor("#E6E6E6"));
        refreshView.hideRefreshIndicators();
    }

    /**
     * 读取页面传递的数据
     */
    private void readIntentData() {
        Logger.debug(lastMessage, "initData");
        try {
            inputMethod = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            LoadingState.setClickInterval(2500L);
            intentExtras = getIntent().getExtras();
            if (intentExtras != null && intentExtras.containsKey("key")) {
                actionKey = intentExtras.getString("key");
                // Each comparison starts from the literal, so a null "key" value falls through
                // without throwing and leaves mode at -1.
                if ("resetGesPw".equals(actionKey)) {
                    mode = 1;
                } else if ("switchGes".equals(actionKey)) {
                    mode = 2;
                } else if ("forgetGesPw".equals(actionKey)) {
                    mode = 3;
                }
            }
            // Read after mode is chosen. If this throws, the exception is only logged and
            // loginModel stays null for the later request.
            loginModel = ApkAppcation.getInstance().getLoginModel();
        } catch (Exception e) {
            Logger.error(lastMessage, "initData has error:" + e.getMessage());
        }
    }

    /**
     * 验证成功后的处理
     */
    private void handleCheckSuccess() {
        Logger.debug(lastMessage, "checkSuccess");
        try {
            // Modes 1 and 2 share this bundle; mode 3 builds its own, which also carries "skip"
            // set to false.
            Bundle bundle = BundleFactory.newBundle();
            switch (mode) {
                case 1:
                    bundle.putString("key", "update_ges");
                    IntentUtil.startActivityWithBundle(VerifyPasswordAct.this, bundle, SetGesturePwdAct.class);
                    overridePendingTransition(R.anim.left_right_in, R.anim.left_right_out);
                    break;
                case 2:
                    // In mode 2, a null gesture password sends the user to SetGesturePwdAct with
                    // "check_set". Otherwise the gesture password is cleared, the switch is set to
                    // false, the model is stored back in ApkAppcation, and the
                    // check.setges.success broadcast is sent.
                    if (loginModel.getGesPassword() == null) {
                        bundle.putString("key", "check_set");
                        IntentUtil.startActivityWithBundle(VerifyPasswordAct.this, bundle, SetGesturePwdAct.class);
                        overridePendingTransition(R.anim.left_right_in, R.anim.left_right_out);
                    } else {
                        loginModel.setGesPassword(null);
                        loginModel.setGesSwitch(false);
                        ApkAppcation.getInstance().setLoginModel(loginModel);
                        BroadcastSender.sendBroadcast(this, "com.velvilix.xxlc.check.setges.success");
                    }
                    break;
                case 3:
                    Bundle extrasCheck = BundleFactory.newBundle();
                    extrasCheck.putString("key", "check_set");
                    extrasCheck.putBoolean("skip", false);
                    IntentUtil.startActivityWithBundle(VerifyPasswordAct.this, extrasCheck,
                            SetGesturePwdAct.class);
                    overridePendingTransition(R.anim.left_right_in, R.anim.left_right_out);
                    break;
                default:
                    break;
            }
            // Runs after every mode's branch, including -1, so a successful check always ends with
            // goBack; any screen is started before it.
            goBack();
        } catch (Exception e) {
            Logger.error("VerifyPasswordAct", "checkSuccess has error:" + e.getMessage());
        }
    }

    /**
     * 处理返回操作
     */
    private void handleBack() {
        Logger.debug(lastMessage, "dealBack:" + mode);
        try {
            // Only the forgotten-gesture flow (mode 3) opens VerifyInputGesPasswordAct on the way
            // out; every other mode just calls goBack.
            if (mode == 3) {
                IntentUtil.startActivity(activity, VerifyInputGesPasswordAct.class);
                overridePendingTransition(R.anim.left_right_in, R.anim.left_right_out);
            }
            goBack();
        } catch (Exception e) {
            Logger.error("VerifyPasswordAct", "dealBack has error:" + e.getMessage());
        }
    }

    /**
     * 通过接口登陆APP，通过返回的数据判断密码是否正确
     */
    public void registerScreenReceiver() {
        Logger.debug(lastMessage, "oauthLogin");
        try {
            // Only the phone, client id and redirect URI go into the URL query. The suffix is
            // rebuilt from loginModel on each submit.
            oauthParams = "&phone=" + loginModel.getRealPhone()
                    + "&clientId=YOUR_CLIENT_ID"
                    + "&redirectUri=https://www.baidu.com/";
            // The password and client secret go in the form body, out of the URL.
            List<NameValuePair> form = new ArrayList<NameValuePair>();
            form.add(new BasicNameValuePair("password", password));
            form.add(new BasicNameValuePair("clientSecret", "YOUR_CLIENT_SECRET"));
            // The translated "check_loging_password" text and ResLoginBean.class go to
            // requestApiWithParams, whose result comes back through onSuccess or onFailure below.
            requestApiWithParams(UrlBuilder.buildServiceUrl("/index.php?__=oauth/applogin&__VIEW__=json", oauthParams),
                    ConfigCache.getInstance().translate("check_loging_password"),
                    ResLoginBean.class, form);
        } catch (Exception e) {
            Logger.error(lastMessage, "oauthLogin has error:" + e.getMessage());
        }
    }

    /**
     * 请求API成功后的回调函数
     */
    @Override
    public void onSuccess(Object obj) {
        // The base class handles the result first. Only a ResLoginBean counts as a correct
        // password here; other result types are ignored.
        super.onSuccess(obj);
        if (obj instanceof ResLoginBean) {
            handleCheckSuccess();
        }
    }

    /**
     * 请求API出错后的回调函数
     */
    @Override
    public void onFailure(Object obj) {
        super.onFailure(obj);
        // A ResLoginBean failure is shown as a wrong-password toast; other failure types get only
        // the base handling.
        if (obj instanceof ResLoginBean) {
            showErrorToast(ConfigCache.getInstance().translate("input_correct_password"));
        }
    }

    /**
     * 初始化控件
     */
    @Override
    public void onInit() {
        Logger.debug(lastMessage, "initView");
        try {
            // Runs before readIntentData, so nothing here may depend on mode, loginModel or
            // inputMethod.
            setupRefreshView();
            clearIcon = (ImageView) findView(R.id.password_remove);
            passwordInput = (EditText) findView(R.id.password_input);
            passwordInput.addTextChangedListener(textWatcher);
            submitButton = (Button) findView(R.id.verify_confirm_btn);
            ((TextView) findView(R.id.back_text)).setText(ConfigCache.getInstance().translate("cancel"));
            ((TextView) findView(R.id.conf_title)).setText(ConfigCache.getInstance().translate("register"));
            ((TextView) findView(R.id.title)).setText(ConfigCache.getInstance().translate("verify_login_password"));
            ((TextView) findView(R.id.set_ges_name)).setText(ConfigCache.getInstance().translate("login_password"));
            ((EditText) findView(R.id.password_input)).setHint(ConfigCache.getInstance().translate("input_password_hint"));
            ((Button) findView(R.id.verify_confirm_btn)).setText(ConfigCache.getInstance().translate("verify"));
        } catch (Exception e) {
            Logger.error(lastMessage, "initView has error:" + e.getMessage());
        }
    }

    /**
     * 绑定事件
     */
    @Override
    public void onRefresh() {
        Logger.debug(lastMessage, "bindEvent");
        try {
            submitButton.addTextChangedListener(textWatcher);
            // The cursor stays hidden until the field is touched (see onTouch) or the set_ges_name
            // label is clicked.
            passwordInput.setCursorVisible(false);
            passwordInput.setOnTouchListener(this);
        } catch (Exception e) {
            Logger.error(lastMessage, "bindEvent has error:" + e.getMessage());
        }
    }

    /**
     * 返回前一个页面
     */
    @Override
    public void goBack() {
        super.goBack();
        // Replaces the exit animation: the screen being revealed gets no animation and this page
        // leaves with right_out.
        overridePendingTransition(0, R.anim.right_out);
    }

    /**
     * 释放资源
     */
    @Override
    public void onReleaseResources() {
        Logger.debug(lastMessage, "clear");
        try {
            // Base cleanup runs first, then each reference is nulled. onTouch's null check on
            // passwordInput covers a touch that arrives after this point.
            super.onReleaseResources();
            intentExtras = null;
            password = null;
            oauthParams = null;
            actionKey = null;
            loginModel = null;
            inputMethod = null;
            clearIcon = null;
            passwordInput = null;
            submitButton = null;
            textWatcher = null;
        } catch (Exception e) {
            Logger.error("VerifyPasswordAct", "clear has error:" + e.getMessage());
        }
    }

    /**
     * 控件的onClick函数
     */
    @Override
    public void onClick(View view) {
        Logger.debug(lastMessage, "onClick");
        try {
            // Dispatches by view id. Exceptions from any branch, such as a null inputMethod, are
            // only logged.
            switch (view.getId()) {
                case R.id.verify_confirm_btn:
                    registerScreenReceiver();
                    break;
                case R.id.password_remove:
                    // Setting the text also fires the TextWatchers on the field.
                    passwordInput.setText("");
                    break;
                case R.id.button_back:
                    handleBack();
                    break;
                case R.id.set_ges_name:
                    // Makes the field focusable in both modes, gives it focus and then asks the
                    // input method to show the keyboard for it.
                    passwordInput.setCursorVisible(true);
                    passwordInput.setFocusable(true);
                    passwordInput.setFocusableInTouchMode(true);
                    passwordInput.requestFocus();
                    inputMethod.showSoftInput(passwordInput, 2);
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
        // Order matters: onInit finds the views that onRefresh binds to, and readIntentData comes
        // last.
        setContentView(R.layout.verify_password_page);
        // Called only for its side effect; the returned instance is not kept.
        AnalyticsManager.getInstance();
        setPageKey("verify_login_pwd_page");
        onInit();
        onRefresh();
        readIntentData();
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to handleBack instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        // Returns true for every key code, so no key reaches the default activity handling.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only shows the cursor. Returning false lets the EditText still process the touch itself,
        // for focus and cursor placement.
        if (view.getId() == R.id.password_input && passwordInput != null) {
            passwordInput.setCursorVisible(true);
        }
        return false;
    }

    /**
     * 网络异常的回调函数
     */
    @Override
    public void onNetworkUnavailable() {
        super.onNetworkUnavailable();
        // After the base handling, also shows the translated "network_error4" toast.
        showToast(ConfigCache.getInstance().translate("network_error4"));
    }
}
