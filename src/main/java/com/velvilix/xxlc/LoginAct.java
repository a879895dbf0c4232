/*
 * Runs a phone login screen with two modes: SMS quick login and password login, where the password
 * mode can also require an on-device captcha. Password login calls oauthLogin. Its ResLoginBean
 * response supplies a code, and passportLogin exchanges that code for a ResPassportLoginBean.
 * Quick login gets the ResPassportLoginBean directly from its own request. That passport result is
 * stored as the app's LoginModel and chains into getBindCards, and both outcomes of that last call
 * send the login broadcast, open the gesture-password screen and close this one. onCreate must
 * call onInit before registerScreenReceiver and onRefresh, because both of those use views that
 * onInit looks up.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvilix.analytics.EventLogger;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.ActionInfo;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResContent;
import com.velvilix.bean.ResLoginBean;
import com.velvilix.bean.ResMyCardsBean;
import com.velvilix.bean.ResPassportLoginBean;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.config.ApiPaths;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.cusview.CustomTextView;
import com.velvilix.homelistener.LoginStatusFile;
import com.velvilix.jpush.receiver.PushManager;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.CaptchaGenerator;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.CryptoUtil;
import com.velvilix.util.EventTracker;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IdCardChecker;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.LoadingState;
import com.velvilix.util.Logger;
import com.velvilix.util.PrefsHelper;
import com.velvilix.util.UrlBuilder;
import com.velvilix.util.ViewUtils;

import de.greenrobot.event.EventBus;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that handles its own focus and touch events for the input fields, and routes every
 * network reply through the onSuccess and onFailure overrides, which branch on the response class.
 */
public class LoginAct extends BaseActivity implements View.OnFocusChangeListener,
        View.OnTouchListener {

    private InputMethodManager inputMethodManager;
    private Bundle intentExtras;
    private String authCode;
    Button getCodeButton;
    ImageView clearPhoneView;
    ImageView clearPasswordView;
    ImageView clearSmsCodeView;
    private Button loginButton;
    ImageView clearCaptchaView;
    private View passwordLoginLine;
    private TextView quickLoginTab;
    private TextView passwordLoginTab;
    private View quickLoginLine;
    private RelativeLayout quickLoginPanel;
    private LinearLayout captchaLayout;
    private RelativeLayout passwordPanel;
    /**
     * Colour for the selected tab text, its underline and an enabled get-code button.
     * refreshLoginState and onClick switch between this and inactiveColor.
     */
    private final int activeColor = ColorCache.getInstance().parseColor("#e53d3a");
    EditText phoneInput;
    EditText passwordInput;
    EditText captchaInput;
    EditText smsCodeInput;
    private ImageView captchaImage;
    /**
     * Colour for unselected tab text and for a disabled get-code button.
     */
    private final int inactiveColor = ColorCache.getInstance()
            .parseColor("#a8a8a8");
    /**
     * Underline colour of the unselected tab, so only the active tab's line shows activeColor.
     */
    private final int dividerColor = ColorCache.getInstance().parseColor("#e5e5e5");
    String phoneNumber = "";
    String password = "";
    String captchaText = "";
    String smsCode = "";
    /**
     * Starts at 1, the same value as quickMode, so a fresh screen behaves as quick login until a
     * tab is clicked.
     */
    int loginType = 1;
    private final int passwordMode = 2;
    private final int quickMode = 1;
    TextWatcher textWatcher = new LoginInputWatcher(this);
    /**
     * Records the last input that gained focus: 1 phone, 2 password, 3 SMS code, 4 captcha. -1
     * means none has gained focus yet.
     */
    int focusedField = -1;
    /**
     * Failed-password count as reported by the server in onFailure. Above 5 it reveals the captcha
     * and makes the login button check it. At 5 or more it shows the forgot-password dialog
     * instead of a toast.
     */
    private int errorCount = 0;
    boolean loadingFlag, countingDown;
    /**
     * refreshLoginState treats exactly 60 as no countdown in progress. Any other value keeps the
     * get-code button disabled and grey.
     */
    int countdownSeconds = 60;


    /**
     * Recomputes button state for the given mode from the current field strings. Example in quick
     * mode (1): an 11-character phone with countdownSeconds 60 enables get-code, but a 5-character
     * smsCode keeps login disabled. Password mode (2) needs an 11-character phone and a password
     * of at least 6 characters. Other type values change nothing, and exceptions are only logged.
     */
    void refreshLoginState(int type) {
        com.velvilix.util.Logger.debug(lastMessage, "dealQuickData type:" + type);
        try {
            switch (type) {
                case 1:
                    // A phone that is not exactly 11 characters disables both buttons, whatever
                    // the countdown or SMS code.
                    if (phoneNumber.length() == 11) {
                        if (countdownSeconds == 60) {
                            getCodeButton.setClickable(true);
                            getCodeButton.setTextColor(activeColor);
                        } else {
                            getCodeButton.setClickable(false);
                            getCodeButton.setTextColor(inactiveColor);
                        }
                        if (smsCode.length() >= 6) {
                            loginButton.setClickable(true);
                            loginButton.setBackgroundResource(2130837526);
                        } else {
                            loginButton.setClickable(false);
                            loginButton.setBackgroundResource(2130837758);
                        }
                    } else {
                        getCodeButton.setClickable(false);
                        getCodeButton.setTextColor(inactiveColor);
                        loginButton.setClickable(false);
                        loginButton.setBackgroundResource(2130837758);
                    }

                    break;

                case 2:
                    if (phoneNumber.length() == 11 && password.length() >= 6) {
                        loginButton.setClickable(true);
                        loginButton.setBackgroundResource(2130837526);
                    } else {
                        loginButton.setClickable(false);
                        loginButton.setBackgroundResource(2130837758);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            com.velvilix.util.Logger.error(lastMessage, "dealQuickData has error:" + e.getMessage());
        }
    }

    /**
     * Fills labels and hints from ConfigCache translations. The view ids must exist in the layout
     * set in onCreate, or the cast or setText throws and onInit's catch logs it.
     */
    private void applyLocalizedText() {
        ConfigCache cc = ConfigCache.getInstance();
        ((TextView) findView(2131165738)).setText(cc.translate("quick_login"));
        ((TextView) findView(2131165741)).setText(cc.translate("password_login"));
        ((TextView) findView(2131165743)).setText(cc.translate("phone_number"));
        ((EditText) findView(2131165342)).setHint(cc.translate("input_phone_hint"));
        ((TextView) findView(2131165745)).setText(cc.translate("login_password"));
        ((EditText) findView(2131165746)).setHint(cc.translate("input_password_prompt"));
        ((TextView) findView(2131165562)).setText(cc.translate("verify_code"));
        ((Button) findView(2131165459)).setText(cc.translate("get_verify_code"));
        ((EditText) findView(2131165460)).setHint(cc.translate("hint_input_txt_verify_code"));
        ((TextView) findView(2131165750)).setText(cc.translate("verify_code"));
        ((EditText) findView(2131165753)).setHint(cc.translate("hint_input_txt_verify_code"));
        ((Button) findView(2131165462)).setText(cc.translate("login_txt"));
        ((TextView) findView(2131165756)).setText(cc.translate("forget_password"));
    }

    /**
     * Requests an SMS code for the phone with spaces removed. The ResContent reply is handled in
     * onSuccess, which starts the resend countdown.
     */
    private void sendSms() {
        com.velvilix.util.Logger.debug(lastMessage, "sendSms");
        try {
            requestApi(UrlBuilder.buildRegularUrl(ApiPaths.quickLoginSmsPath, "&phone=" + phoneNumber.replace(" ", ""))
                    , ConfigCache.getInstance().translate("sent_invalid_code"), ResContent.class);
        } catch (Exception e) {
            com.velvilix.util.Logger.debug(lastMessage, "sendSms has error:" + e.getMessage());
        }
    }

    /**
     * Sends phone and SMS code in one request and expects a ResPassportLoginBean. That reply goes
     * straight to the passport branch of onSuccess, skipping the oauthLogin and passportLogin
     * steps.
     */
    private void quickLogin() {
        com.velvilix.util.Logger.debug(lastMessage, "quickLogin");
        try {
            requestApi(UrlBuilder.buildRegularUrl("/passport/quickLogin",
                    "&phone=" + phoneNumber + "&smscode=" + smsCode + "&clientId=YOUR_CLIENT_ID&clientSecret=YOUR_CLIENT_SECRET&redirectUri=https://www.baidu.com/")
                    , ConfigCache.getInstance().translate("loging"), ResPassportLoginBean.class);
        } catch (Exception e) {
            com.velvilix.util.Logger.error(lastMessage, "quickLogin has error:" + e.getMessage());
        }
    }

    /**
     * Last step of the login chain. Its ResMyCardsBean reply closes the screen in both onSuccess
     * and onFailure, so a failed card lookup does not block login.
     */
    private void getBindCards() {
        com.velvilix.util.Logger.debug(lastMessage, "getBindCards");
        try {
            requestApi(UrlBuilder.buildRegularUrl("/user/myBindCard", "")
                    , "", ResMyCardsBean.class);
        } catch (Exception e) {
            com.velvilix.util.Logger.error(lastMessage, "getBindCards has error:" + e.getMessage());
        }
    }

    /**
     * With errorCount 3 only a toast appears. With errorCount 5 or more a ConfirmDialog appears,
     * and its LoginFindPasswordListener takes over the button handling.
     */
    @SuppressLint("InflateParams")
    private void showPasswordErrorDialog() {
        com.velvilix.util.Logger.debug(lastMessage, "showDialog errorCount:" + errorCount);
        try {
            if (errorCount < 5) {
                showErrorToast(ConfigCache.getInstance().translate("password_error5"));
            } else if (errorCount >= 5) {
                ConfirmDialog.show(activity, ConfigCache.getInstance()
                                .translate("password_error5"),
                        ConfigCache.getInstance().translate("forget_password2"),
                        ConfigCache.getInstance().translate("resume_load"), false,
                        new LoginFindPasswordListener(this));
            }
        } catch (Exception e) {
            com.velvilix.util.Logger.error(lastMessage, "showDialog has error:" + e.getMessage());
        }
    }

    /**
     * Reads the launch extras, fetches the input method service used by onClick, prefills the
     * phone field from a "phone" extra, and draws the first captcha image. The extras are kept in
     * intentExtras because onSuccess later checks them for "mypage".
     */
    public void registerScreenReceiver() {
        try {
            intentExtras = getIntent().getExtras();
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (intentExtras != null && intentExtras.containsKey("phone")) {
                phoneInput.setText(intentExtras.getString("phone"));
            }
            captchaImage.setImageBitmap(CaptchaGenerator.getInstance().generateImage());
        } catch (Exception e) {
            com.velvilix.util.Logger.error(lastMessage, "initData has error:" + e.getMessage());
        }
    }

    /**
     * First step of password login. The tracking call runs only when phone, password and captcha
     * text are all non-null.
     */
    public void oauthLogin() {
        com.velvilix.util.Logger.debug(lastMessage, "oauthLogin");
        try {
            if (phoneNumber != null && password != null && captchaText != null) {
                EventTracker.getInstance().sendLoginRequest(this, phoneNumber, password, captchaText);
            }
            // The password and client secret go in the form body, out of the URL.
            List<NameValuePair> form = new ArrayList<NameValuePair>();
            form.add(new BasicNameValuePair("password", password));
            form.add(new BasicNameValuePair("clientSecret", "YOUR_CLIENT_SECRET"));
            // Only the phone, client id and redirect target travel in the query string, appended
            // by buildServiceUrl.
            String param = "&phone=" + phoneNumber +
                    "&clientId=YOUR_CLIENT_ID&redirectUri=https://www.baidu.com/";
            // Timeout checking is switched off for this request. passportLogin, onFailure, onClick
            // and the two network-error overrides switch it back on.
            this.setTimeoutCheckEnabled(false);
            requestApiWithParams(UrlBuilder.buildServiceUrl("/index.php?__=oauth/applogin&__VIEW__=json", param)
                    , ConfigCache.getInstance().translate("loging"), ResLoginBean.class, form);
        } catch (Exception e) {
            com.velvilix.util.Logger.error(lastMessage, "oauthLogin has error:" + e.getMessage());
        }
    }

    /**
     * Dispatches each successful reply by its class, so each request's next step depends on which
     * response type arrives.
     */
    @Override
    public void onSuccess(Object o) {
        Logger.debug(lastMessage, "responseResult");
        super.onSuccess(o);
        try {
            if (o instanceof ResLoginBean) {
                ResLoginBean bean = (ResLoginBean) o;
                LoginModel loginInfo = bean.getInfo();
                // authCode is kept in a field because passportLogin reads it as its code parameter
                // rather than taking an argument.
                authCode = loginInfo.getCode();
                if (bean != null && bean.getMsg() != null && loginInfo != null
                        && loginInfo.getCode() != null) {
                    EventTracker.getInstance().sendLoginResponse(this, bean.getCode() + "",
                            bean.getMsg() + "", loginInfo.getCode());
                }

                if (authCode != null) {
                    EventTracker.getInstance().sendPassportLoginRequest(this, authCode);
                }
                // Chains the second request of password login; its ResPassportLoginBean reply
                // comes back into this method.
                passportLogin();
            } else if (o instanceof ResPassportLoginBean) {
                ResPassportLoginBean bean = (ResPassportLoginBean) o;
                ActivityStack.getInstance().finishExcept("com.velvilix.xxlc.TabHostAct",
                        "com.velvilix.xxlc.LoginAct");
                // ClientFlgs and NewbieStepbonus are available here because passportLogin asks for
                // them through __preRender__.
                ApkAppcation.getInstance().setClientFlgs(
                        bean.getClientFlgs());
                if (bean != null && bean.getMsg() != null && bean.getAccount() != null
                        && bean.getAccount().getAccountId() != null) {
                    EventTracker.getInstance().sendPassportLoginResponse(this, bean.getCode()
                            + "", bean.getMsg() + "", bean.getAccount().getAccountId());
                }
                // Builds a fresh LoginModel for the signed-in user and installs it as the
                // application's current login.
                PrefsHelper.reset();
                LoginModel loginUserInfo = new LoginModel();
                loginUserInfo.setPhone(bean.getAccount()
                        .getPhone());
                // Only password login has a password to hash. Quick login (loginType 1) stores an
                // empty accessApp.
                if (loginType == 2) {
                    loginUserInfo.setAccessApp(CryptoUtil.hash(password));
                } else {
                    loginUserInfo.setAccessApp("");
                }
                // realPhone keeps the number as typed, next to the phone returned in the account.
                loginUserInfo.setRealPhone(phoneNumber);
                loginUserInfo.setAccount(bean.getAccount());
                loginUserInfo.setCode(loginUserInfo.getCode());
                loginUserInfo.setRedirectUri(loginUserInfo
                        .getRedirectUri());
                loginUserInfo.setmNewbieStepbonusModel(bean.getNewbieStepbonus());
                ApkAppcation.getInstance().setLoginModel(loginUserInfo);
                ActionInfo info = new ActionInfo();
                info.setActionType(1);
                // An ActionInfo with action type 1 is posted on the default EventBus so
                // subscribers can react to the login.
                EventBus.getDefault().post(info);
                // Screens opened with a "mypage" extra also get the switch broadcast.
                if (intentExtras != null && intentExtras.containsKey("mypage")) {
                    BroadcastSender.sendBroadcast(activity, "com.velvilix.xxlc.switch.my");
                }
                // Starts the card lookup; it must run after setLoginModel because the
                // ResMyCardsBean branch reads that model back.
                getBindCards();
                // The push alias is a hash of the account id joined with "licai", so the same
                // account always maps to the same alias.
                String alias = CryptoUtil.hash(bean.getAccount().getAccountId() + "licai");
                PushManager.getInstance().setAlias(alias);
            } else if (o instanceof ResMyCardsBean) {
                super.onSuccess(o);
                LoginModel loginInfo = ApkAppcation.getInstance()
                        .getLoginModel();
                ResMyCardsBean bean = (ResMyCardsBean) o;
                // Cards are attached only when the list has at least one entry, and an empty list
                // leaves the model as it was.
                if (bean != null && bean.getList() != null
                        && bean.getList().size() > 0) {
                    loginInfo.setMyCardsBean(bean);
                    ApkAppcation.getInstance().setLoginModel(loginInfo);
                }
                // Finishing sequence: clear the stored login status, broadcast the login, close
                // any gesture-verify screen, open gesture setup, then leave.
                LoginStatusFile.clear();
                BroadcastSender.sendBroadcast(this, "com.velvilix.xxlc.login");
                ActivityStack.getInstance().finishByClass(VerifyInputGesPasswordAct.class);
                IntentUtil.startActivity(this, SetGesturePwdAct.class);
                overridePendingTransition(2130968597, 2130968582);
                LoginAct.this.goBack();

            } else if (o instanceof ResContent) {
                handleError(o);
                startCountdown();
            }
        } catch (Exception e) {
            super.onSuccess(o);
            Logger.error(lastMessage, "responseResult has error:" + e.getMessage());
        }
    }

    /**
     * Second step of password login. It re-enables the timeout check that oauthLogin turned off
     * and trades authCode for account data.
     */
    public void passportLogin() {
        Logger.debug(lastMessage, "passportLogin");
        try {
            this.setTimeoutCheckEnabled(true);
            requestApi(UrlBuilder.buildServiceUrl("/index.php?__=passport/login&__VIEW__=json",
                    "&code=" + authCode + "&clientId=YOUR_CLIENT_ID&clientSecret=YOUR_CLIENT_SECRET&"
                            + "redirectUri=https://www.baidu.com/&__preRender__=NewbieStepbonus,ClientFlgs")
                    , "", ResPassportLoginBean.class);
        } catch (Exception e) {
            Logger.error(lastMessage, "passportLogin has error:" + e.getMessage());
        }
    }

    /**
     * Turns the timeout check back on first, so a failed oauthLogin does not leave it off.
     */
    @Override
    public void onFailure(Object o) {
        Logger.debug(lastMessage, "errorResponseResult");
        try {
            setTimeoutCheckEnabled(true);
            super.onFailure(o);
            if (o instanceof ResLoginBean) {
                ResLoginBean bean = (ResLoginBean) o;
                if (bean != null && bean.getMsg() != null) {
                    EventTracker.getInstance().sendLoginResponse(this, bean.getCode() + "",
                            bean.getMsg() + "", null);
                }
                // errorCount arrives as a string. A non-numeric value makes parseInt throw, and
                // the outer catch only logs it.
                if (FormatUtils.isNotEmpty(bean.getErrorCount())) {
                    errorCount = Integer.parseInt(bean.getErrorCount());
                    // While the captcha row is hidden, it appears only once errorCount exceeds 5.
                    // Example: "6" reveals it, "4" does not. If the row is already showing or
                    // missing, a new image is drawn instead, so the old answer no longer matches.
                    if (captchaLayout != null
                            && captchaLayout.getVisibility() == View.GONE) {
                        if (errorCount > 5) {
                            captchaLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (captchaImage != null) {
                            captchaImage.setImageBitmap(CaptchaGenerator.getInstance()
                                    .generateImage());
                        }
                    }
                    // Runs after the captcha update. Example: errorCount 6 reveals the captcha and
                    // then shows the dialog.
                    showPasswordErrorDialog();
                } else {
                    handleError(o);
                }
            } else if (o instanceof ResPassportLoginBean) {
                ResPassportLoginBean bean = (ResPassportLoginBean) o;
                if (bean != null && bean.getMsg() != null) {
                    EventTracker.getInstance().sendPassportLoginResponse(this,
                            bean.getCode() + "", bean.getMsg() + "", null);
                }
                handleError(bean);
            } else if (o instanceof ResMyCardsBean) {
                LoginStatusFile.clear();
                BroadcastSender.sendBroadcast(this, "com.velvilix.xxlc.login");
                ActivityStack.getInstance().finishByClass(VerifyInputGesPasswordAct.class);
                IntentUtil.startActivity(this, SetGesturePwdAct.class);
                overridePendingTransition(2130968597, 2130968582);
                LoginAct.this.goBack();
            } else {
                handleError(o);
            }
        } catch (Exception e) {
            Logger.error(lastMessage, "errorResponseResult has error:" + e.getMessage());
        }
    }

    /**
     * Sets countingDown before the LoginCountdownThread starts, and hands the thread this
     * activity.
     */
    public void startCountdown() {
        countingDown = true;
        LoginCountdownThread reqThread = new LoginCountdownThread(this);
        reqThread.start();
    }

    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new LoginCountdownHandler(this);

    /**
     * Looks up every view the other handlers use. A lookup failure is only logged, which leaves
     * later fields null.
     */
    @Override
    public void onInit() {
        try {
            clearPhoneView = (ImageView) findView(2131165341);
            clearPasswordView = (ImageView) findView(2131165747);
            clearCaptchaView = (ImageView) findView(2131165752);
            phoneInput = (EditText) findView(2131165342);
            passwordInput = (EditText) findView(2131165746);
            loginButton = (Button) findView(2131165462);
            captchaLayout = (LinearLayout) findView(2131165749);
            captchaInput = (EditText) findView(2131165753);
            captchaImage = (ImageView) findViewById(2131165751);
            quickLoginTab = (TextView) findView(2131165738);
            passwordLoginTab = (TextView) findView(2131165741);
            quickLoginLine = findView(2131165739);
            passwordLoginLine = findView(2131165742);
            quickLoginPanel = (RelativeLayout) findView(2131165748);
            passwordPanel = (RelativeLayout) findView(2131165744);
            clearSmsCodeView = (ImageView) findView(2131165461);
            smsCodeInput = (EditText) findView(2131165460);
            getCodeButton = (Button) findView(2131165459);
            // 控制图片等比例完全显示
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // Sizes the banner at 690/1242 of the screen width. Example: a 1080-pixel-wide display
            // gives 1080 * 690 / 1242 = 600 pixels of height.
            int width = wm.getDefaultDisplay().getWidth();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width * 690 / 1242);
            findView(2131165735).setLayoutParams(lp);
            CustomTextView textView = (CustomTextView) findView(2131165755);
            // The register tip is set with an empty argument array.
            textView.setText(ConfigCache.getInstance().translate("register_tips"),
                    new String[]{});
            applyLocalizedText();
        } catch (Exception e) {
            Logger.error(lastMessage, "initView has error:" + e.getMessage());
        }
    }

    /**
     * Attaches listeners after onInit has filled the view fields. The same shared textWatcher and
     * focus listener serve all four inputs.
     */
    @Override
    public void onRefresh() {
        try {
            // The 1500 ms interval governs LoadingState.isFastClick, which guards the login
            // button. onReleaseResources resets it to 0.
            LoadingState.setClickInterval(1500L);
            ViewUtils.setScrollOnClick(this, phoneInput, 2131165331, 2131165756);
            ViewUtils.setScrollOnClick(this, passwordInput, 2131165331, 2131165756);
            phoneInput.addTextChangedListener(textWatcher);
            passwordInput.addTextChangedListener(textWatcher);
            smsCodeInput.addTextChangedListener(textWatcher);
            captchaInput.addTextChangedListener(textWatcher);
            captchaImage.setOnClickListener(this);
            // The phone cursor stays hidden until onTouch or a click on the phone label shows it.
            phoneInput.setCursorVisible(false);
            phoneInput.setOnTouchListener(this);
            passwordInput.setOnTouchListener(this);
            phoneInput.setOnFocusChangeListener(this);
            passwordInput.setOnFocusChangeListener(this);
            smsCodeInput.setOnFocusChangeListener(this);
            captchaInput.setOnFocusChangeListener(this);
        } catch (Exception e) {
            Logger.error(lastMessage, "bindEvent has error:" + e.getMessage());
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        // Adds this screen's exit animation on top of the base class's back handling, for every
        // caller of goBack.
        overridePendingTransition(0, 2130968610);
    }

    /**
     * Clears the click interval and drops references to views and credentials. onFocusChange and
     * onTouch test for null because of this.
     */
    @Override
    public void onReleaseResources() {
        super.onReleaseResources();
        LoadingState.setClickInterval(0L);
        phoneInput = null;
        passwordInput = null;
        loginButton = null;
        textWatcher = null;
        authCode = null;
        clearPhoneView = null;
        clearPasswordView = null;
        phoneNumber = null;
        password = null;
        countdownHandler = null;
    }

    /**
     * Every click turns the timeout check back on before the switch on the view id.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onClick(View v) {
        try {
            setTimeoutCheckEnabled(true);
            switch (v.getId()) {
                case 2131165737:
                    // The mode is set before refreshLoginState so the buttons reflect the new tab.
                    // The forgot-password link is hidden in quick mode and shown in password mode.
                    loginType = quickMode;
                    refreshLoginState(loginType);
                    findView(2131165756).setVisibility(View.GONE);
                    quickLoginTab.setTextColor(activeColor);
                    quickLoginLine.setBackgroundColor(activeColor);
                    passwordLoginTab.setTextColor(inactiveColor);
                    passwordLoginLine.setBackgroundColor(dividerColor);
                    quickLoginPanel.setVisibility(View.VISIBLE);
                    passwordPanel.setVisibility(View.GONE);
                    break;
                case 2131165740:
                    loginType = passwordMode;
                    refreshLoginState(loginType);
                    findView(2131165756).setVisibility(View.VISIBLE);
                    passwordLoginTab.setTextColor(activeColor);
                    passwordLoginLine.setBackgroundColor(activeColor);
                    quickLoginTab.setTextColor(inactiveColor);
                    quickLoginLine.setBackgroundColor(dividerColor);
                    passwordPanel.setVisibility(View.VISIBLE);
                    quickLoginPanel.setVisibility(View.GONE);
                    break;
                case 2131165736:
                    LoginAct.this.goBack();
                    break;
                case 2131165341:
                    phoneInput.setText("");
                    break;
                case 2131165459:
                    // An empty phone is ignored silently. A non-empty one must pass
                    // IdCardChecker.isValidCardNumber before an SMS is requested.
                    if (FormatUtils.isNotEmpty(phoneNumber)) {
                        if (!IdCardChecker.isValidCardNumber(phoneNumber)) {
                            showErrorToast(ConfigCache.getInstance()
                                    .translate("input_standard_phone"));
                        } else {
                            sendSms();
                        }
                    }
                    break;
                case 2131165461:
                    smsCodeInput.setText("");
                    break;
                case 2131165462:
                    // Repeated taps within the click interval are dropped. The phone is validated
                    // with spaces removed before either mode proceeds.
                    if (!LoadingState.isFastClick()) {
                        if (!IdCardChecker.isValidCardNumber(phoneNumber.replace(" ", ""))) {
                            showErrorToast(ConfigCache.getInstance().translate("input_standard_phone"));
                            return;
                        }
                        if (loginType == passwordMode) {
                            if (password != null && phoneNumber != null) {
                                EventLogger.getInstance().logLoginButton("", phoneNumber);
                            }
                            // The captcha is enforced only when errorCount is above 5 and the row
                            // is visible, and in that case the method returns without the plain
                            // oauthLogin call below.
                            if (errorCount > 5 && captchaLayout.getVisibility() == View.VISIBLE) {
                                if (FormatUtils.isEmpty(captchaText)) {
                                    showToast(ConfigCache.getInstance().translate("hint_input_txt_verify_code"));
                                } else {
                                    // The comparison ignores case, so "aB3d" matches a generated
                                    // "AB3D". On a mismatch the input is cleared and a new image
                                    // drawn.
                                    if (CaptchaGenerator.getInstance().getText().toLowerCase()
                                            .equals(captchaText.toLowerCase())) {
                                        oauthLogin();
                                    } else {
                                        showToast(ConfigCache.getInstance()
                                                .translate("invilid_code_error"));
                                        captchaInput.setText("");
                                        captchaImage.setImageBitmap(CaptchaGenerator.getInstance().generateImage());
                                    }
                                }
                                return;
                            }
                            oauthLogin();
                        } else {
                            // Quick mode sends immediately, without rechecking the SMS code
                            // length.
                            quickLogin();
                        }
                    }
                    break;
                case 2131165747:
                    passwordInput.setText("");
                    break;
                // Clicking a field label makes its input focusable, focuses it and forces the soft
                // keyboard open. The phone, password and SMS labels do the same further down.
                case 2131165750:
                    captchaInput.setFocusable(true);
                    captchaInput.setFocusableInTouchMode(true);
                    captchaInput.requestFocus();
                    inputMethodManager.showSoftInput(captchaInput, InputMethodManager.SHOW_FORCED);
                    break;
                case 2131165752:
                    captchaInput.setText("");
                    break;
                // Tapping the captcha image replaces it with a newly generated one.
                case 2131165751:
                    captchaImage.setImageBitmap(CaptchaGenerator.getInstance().generateImage());
                    break;
                case 2131165755:
                    IntentUtil.startActivity(this, RegisterAct.class);
                    overridePendingTransition(2130968597, 2130968582);
                    break;
                case 2131165756:
                    IntentUtil.startActivity(this, FindPasswordAct.class);
                    overridePendingTransition(2130968609, 2130968582);
                    break;
                case 2131165743:
                    phoneInput.setCursorVisible(true);
                    phoneInput.setFocusable(true);
                    phoneInput.setFocusableInTouchMode(true);
                    phoneInput.requestFocus();
                    inputMethodManager.showSoftInput(phoneInput, InputMethodManager.SHOW_FORCED);
                    break;
                case 2131165745:
                    passwordInput.setFocusable(true);
                    passwordInput.setFocusableInTouchMode(true);
                    passwordInput.requestFocus();
                    inputMethodManager.showSoftInput(passwordInput, InputMethodManager.SHOW_FORCED);
                    break;
                case 2131165562:
                    smsCodeInput.setFocusable(true);
                    smsCodeInput.setFocusableInTouchMode(true);
                    smsCodeInput.requestFocus();
                    inputMethodManager.showSoftInput(smsCodeInput, InputMethodManager.SHOW_FORCED);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.error(lastMessage, "onClick has error:" + e.getMessage());
        }

    }

    /**
     * Sets the layout before onInit, then keeps the order onInit, registerScreenReceiver,
     * onRefresh, because the last two use views found by onInit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903148);
        AnalyticsManager
                .getInstance().getClass();
        setPageKey("login_page");
        onInit();
        registerScreenReceiver();
        onRefresh();
        AnalyticsManager
                .getInstance().getClass();
        AnalyticsManager
                .getInstance().getClass();
        // Registers the enter and exit keys and the application token with setPushInfo.
        setPushInfo("login_enter", "login_exit",
                ApkAppcation.getToken());
        EventLogger.getInstance().logLoginPage("");
    }

    /**
     * On focus, records the field's code in focusedField and shows its clear icon only if the
     * field's string is non-empty. On blur, it hides the icon. It returns early once
     * onReleaseResources has nulled the icon.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case 2131165342:
                if (clearPhoneView == null) {
                    return;
                }
                if (!hasFocus) {
                    clearPhoneView.setVisibility(View.GONE);
                } else {
                    focusedField = 1;
                    if (FormatUtils.isNotEmpty(phoneNumber)) {
                        clearPhoneView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2131165746:
                if (clearPasswordView == null) {
                    return;
                }
                if (!hasFocus) {
                    clearPasswordView.setVisibility(View.GONE);
                } else {
                    focusedField = 2;
                    if (FormatUtils.isNotEmpty(password)) {
                        clearPasswordView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2131165753:
                if (clearCaptchaView == null) {
                    return;
                }
                if (!hasFocus) {
                    clearCaptchaView.setVisibility(View.GONE);
                } else {
                    focusedField = 4;
                    if (FormatUtils.isNotEmpty(captchaText)) {
                        clearCaptchaView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2131165460:
                if (clearSmsCodeView == null) {
                    return;
                }
                if (!hasFocus) {
                    clearSmsCodeView.setVisibility(View.GONE);
                } else {
                    focusedField = 3;
                    if (FormatUtils.isNotEmpty(smsCode)) {
                        clearSmsCodeView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Shows the phone cursor on any touch of the phone or password input. Returning false lets the
     * EditText still handle the touch normally.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (phoneInput != null) {
            phoneInput.setCursorVisible(true);
        }
        return false;
    }

    /**
     * Re-enables the timeout check, which oauthLogin may have switched off, before the base error
     * dialog.
     */
    @Override
    public void showNetworkErrorDialog() {
        setTimeoutCheckEnabled(true);
        super.showNetworkErrorDialog();
    }

    /**
     * Re-enables the timeout check, defers to the base class, then shows the translated
     * network-error toast.
     */
    @Override
    public void onNetworkUnavailable() {
        setTimeoutCheckEnabled(true);
        super.onNetworkUnavailable();
        showToast(ConfigCache.getInstance().translate("network_error4"));
    }
}
