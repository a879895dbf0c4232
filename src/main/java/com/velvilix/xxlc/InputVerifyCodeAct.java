/*
 * Runs the registration step where the user enters the SMS verification code sent to their phone.
 * onCreate builds the views in onInit, then initData reads the phone from the launching intent,
 * shows it grouped as 3-4-rest and starts a countdown. Submitting calls register(), which posts
 * the phone, code and password to the appreg API. A successful appreg reply stores an auth code
 * and redirect URI and chains into registerScreenReceiver, which posts passport/login. A
 * successful login stores the login model, closes the earlier sign-in screens and opens
 * gesture-password setup, while a failed one sends the user to LoginAct. The launching intent's
 * extras are shared by every step.
 */
package com.velvilix.xxlc;

import android.app.Service;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fraudmetrix.sdk.FMAgent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.analytics.EventLogger;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResContent;
import com.velvilix.bean.ResPassportLoginBean;
import com.velvilix.bean.ResRegisterInvalidCodeBean;
import com.velvilix.bean.ResSubmitVerifyCodeBean;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.config.ResultCodes;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.homelistener.LoginStatusFile;
import com.velvilix.jpush.receiver.PushManager;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.CryptoUtil;
import com.velvilix.util.EventTracker;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.LoadingState;
import com.velvilix.util.Logger;
import com.velvilix.util.PrefsHelper;
import com.velvilix.util.UrlBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class InputVerifyCodeAct extends BaseActivity {
    private InputMethodManager inputMethodManager;
    Button getCodeButton;
    private TextView helpText;
    boolean isLoading;
    private ImageView hintIcon;
    ImageView clearImage;
    private TextView tipText;
    private TextView phoneText;
    private Bundle intentExtras;
    /**
     * Code-type constants, kept as public final instance fields rather than static ones.
     */
    public final int codeTypeSend = 2;
    public final int codeTypeRegister = 4;
    public final int codeTypeResend = 1;
    /**
     * Code read by the submit button; starts as an empty string so the length check in onClick
     * sees zero rather than null before anything is entered.
     */
    String invalidCode;
    /**
     * Filled from the appreg response in onSuccess and sent as the code parameter of the
     * passport/login request; cleared to null in onReleaseResources.
     */
    private String authCode;
    /**
     * Paired with authCode: taken from the same appreg response info and sent with it to
     * passport/login.
     */
    private String redirectUri;
    /**
     * Public countdown length, set to 60 by the constructor.
     */
    public int countdownSeconds;
    EditText verifyCodeEdit;
    Button submitButton;
    private String phone;
    /**
     * Attached to verifyCodeEdit in onInit; built with a reference to this activity.
     */
    TextWatcher textWatcher;
    /**
     * Created with a reference to this activity and dropped to null in onReleaseResources.
     */
    public Handler handler;

    /**
     * Strings start empty rather than null so the URL concatenations and length checks below never
     * see null on a fresh screen.
     */
    public InputVerifyCodeAct() {
        this.countdownSeconds = 60;
        this.isLoading = false;
        this.authCode = "";
        this.redirectUri = "";
        this.invalidCode = "";
        this.phone = "";
        this.textWatcher = new VerifyCodeTextWatcher(this);
        this.handler = new ResendCodeHandler(this);
    }

    /**
     * Pulling is allowed at both edges while the refresh indicators are hidden, and the header
     * gets a fixed grey background.
     */
    private void initPullToRefresh() {
        PullToRefreshScrollView v0 = (PullToRefreshScrollView) this.findViewById(R
                .id.pull_refresh_scrollview);
        v0.setMode(PullToRefreshBase.Mode.BOTH);
        v0.setHeaderBackgroundColor(ColorCache.getInstance().parseColor("#E6E6E6"));
        v0.hideRefreshIndicators();
    }

    /**
     * Each label and hint comes from ConfigCache.translate, so the displayed wording depends on
     * its key table rather than on the layout.
     */
    private void initTexts() {
        ((TextView) this.findView(R.id.txtPhoneVerSend))
                .setText(ConfigCache.getInstance().translate("verify_code_send"));
        ((TextView) this.findView(R.id.txtVerifyCode))
                .setText(ConfigCache.getInstance().translate("verify_code"));
        ((Button) this.findView(R.id.btnGetInvalidCode))
                .setText(ConfigCache.getInstance().translate("get_verify_code"));
        ((EditText) this.findView(R.id.valid_edittext))
                .setHint(ConfigCache.getInstance().translate("hint_input_txt_verify_code"));
        ((Button) this.findView(R.id.btnSubmit))
                .setText(ConfigCache.getInstance().translate("submit"));
    }

    /**
     * Must run after onInit, because it writes into phoneText, which onInit looks up.
     */
    private void initData() {
        Logger.info(this.lastMessage, "initData");

        try {
            this.inputMethodManager = ((InputMethodManager) this.getSystemService(Service.INPUT_METHOD_SERVICE));
            // Sets the global click interval used by LoadingState to 2500.
            LoadingState.setClickInterval(2500L);

            if(this.getIntent() != null) {
                this.intentExtras = this.getIntent().getExtras();
            }

            // Without a phone extra the number is neither shown nor counted down.
            if(this.intentExtras != null && this.intentExtras.containsKey("phone")) {
                this.phone = this.intentExtras.getString("phone");
                // The length test uses the trimmed phone, but the substrings below use the
                // untrimmed value.
                if(FormatUtils.isNotEmpty(this.phone)
                        && this.phone.trim().length() >= 11) {
                    try {
                        // Example: "13812345678" becomes "138 1234 5678" from the slices [0,3),
                        // [3,7) and [7,end).
                        this.phoneText.setText(
                                this.phone.substring(0, 3) + " " + this.phone.substring(3, 7) +
                                        " " + this.phone.substring(7, this.phone.length()));
                    } catch (Exception e) {
                        // A formatting failure is only printed, so the countdown below still
                        // starts.
                        e.printStackTrace();
                    }

                    // Runs only when a phone of at least 11 characters arrived.
                    this.startCountdown();
                }
            }
        } catch (Exception e2) {
            Logger.error(this.lastMessage, "initData has error:" + e2.getMessage());
        }
    }

    /**
     * Sends the passport/login request using the authCode and redirectUri saved from the appreg
     * reply. The timeout check is switched on here, while register() switches it off.
     */
    public void registerScreenReceiver() {
        Logger.info(this.lastMessage, "passportLogin");

        try {
            this.setTimeoutCheckEnabled(true);
            this.requestApi(UrlBuilder.buildServiceUrl("/index.php?__=passport/login&__VIEW__=json",
                    "&code=" + this.authCode + "&redirectUri=" + this.redirectUri +
                    "&__preRender__=NewbieStepbonus"),
                    ConfigCache.getInstance().translate("loging"), ResPassportLoginBean.class);
        } catch (Exception e) {
            Logger.error(this.lastMessage, "passportLogin has error:" + e.getMessage());
        }
    }

    /**
     * Asks the server to send a new code to the phone from the intent extras. If the extras are
     * null, the resulting exception is caught and only logged.
     */
    public void sendInvalidCode() {
        Logger.info(this.lastMessage, "sentInvalidCode");

        try {
            this.requestApi(
                    UrlBuilder.buildServiceUrl("/index.php?__=oauth/sendInvalidcode&__VIEW__=json", (("" + "&phone=") + this.intentExtras.getString("phone"))),
                    ConfigCache.getInstance().translate("sent_invalid_code"),
                    ResRegisterInvalidCodeBean.class
            );
        } catch (Exception e) {
            Logger.error(this.lastMessage, (("" + "sentInvalidCode has error:") + e.getMessage()));
        }
    }

    /**
     * Dispatches on the runtime type of the parsed reply. ResContent is tested last, so the three
     * specific bean types are matched first.
     */
    @Override
    public void onSuccess(Object obj) {
        Logger.info(this.lastMessage, "responseResult");

        try {
            super.onSuccess(obj);
            if(obj instanceof ResSubmitVerifyCodeBean) {
                ResSubmitVerifyCodeBean bean = (ResSubmitVerifyCodeBean) obj;
                // The auth code and redirect URI are stored before any null checks, so a reply
                // without info throws here and lands in the outer catch.
                this.authCode = bean.getInfo().getCode();
                this.redirectUri = bean.getInfo().getRedirectUri();
                if(bean != null && bean.getMsg() != null && this.authCode != null
                        && this.redirectUri != null) {
                    EventTracker.getInstance().sendRegResponse(this, bean.getCode() + "",
                            bean.getMsg(), this.authCode, this.redirectUri);
                }

                if(bean != null && bean.getInfo() != null && bean.getInfo().getRedirectUri() != null) {
                    EventTracker.getInstance().sendRegPassportRequest(this, bean.getCode() + "",
                            bean.getInfo().getRedirectUri());
                }

                // Chains straight into the login request, so a successful code submission logs the
                // user in without further input.
                this.registerScreenReceiver();
            } else if(obj instanceof ResPassportLoginBean) {
                // Login handling needs the extras, because the password and the phone both come
                // from them.
                if(this.intentExtras != null) {
                    PrefsHelper.reset();
                    ResPassportLoginBean bean = (ResPassportLoginBean) obj;
                    if(bean != null && bean.getMsg() != null && bean.getAccount() != null && bean.getAccount().getAccountId() != null) {
                        EventTracker.getInstance().sendRegPassportResponse(this, bean.getCode() + "",
                                bean.getMsg() + "", bean.getAccount().getAccountId());
                    }

                    LoginModel model = new LoginModel();
                    model.setPhone(bean.getAccount().getPhone());
                    // Stores a hash of the entered password, not the password itself.
                    model.setAccessApp(CryptoUtil.hash(this.intentExtras.getString("password")));
                    // Push alias is the hash of the account id followed by "licai", so each
                    // account maps to one alias.
                    String string = CryptoUtil.hash(bean.getAccount().getAccountId() + "licai");
                    PushManager.getInstance().setAlias(string);//jpush
                    model.setAccount(bean.getAccount());
                    // realPhone is set only from a non-empty intent phone; model.phone always
                    // comes from the server's account data.
                    if(FormatUtils.isNotEmpty(this.intentExtras.getString("phone"))) {
                        model.setRealPhone(this.intentExtras.getString("phone"));
                    }

                    // Order matters: the login model is published app-wide before the login
                    // broadcast, so receivers of the broadcast can read it.
                    ApkAppcation.getInstance().setLoginModel(model);
                    BroadcastSender.sendBroadcast(this, "com.velvilix.xxlc.login");
                    // The gesture-password screen gets the full login bean, its newbie step-bonus
                    // data and a bindCards flag set to true.
                    Bundle bundle = BundleFactory.newBundle();
                    bundle.putBoolean("bindCards", true);
                    bundle.putSerializable("NewbieStepbonus", bean.getNewbieStepbonus());
                    bundle.putSerializable("ResPassportLoginBean", bean);
                    LoginStatusFile.clear();
                    // Earlier screens in the sign-up and sign-in flow are finished before the
                    // gesture screen starts, so back navigation does not return to them.
                    ActivityStack.getInstance().finishByClass(VerifyInputGesPasswordAct.class);
                    ActivityStack.getInstance().finishByClass(RegisterAct.class);
                    ActivityStack.getInstance().finishByClass(LoginAct.class);
                    IntentUtil
                            .startActivityWithBundle(this, bundle, SetGesturePwdAct.class);
                    this.overridePendingTransition(R.anim.slide_right_in, R.anim.unzoom);
                    // Closes this screen as well, using the slide-out animation set in goBack.
                    this.goBack();
                }
            } else if(obj instanceof ResRegisterInvalidCodeBean) {
                // A successful resend still goes through handleError, which is handed the reply
                // for display, and then restarts the countdown.
                this.handleError(obj);
                this.startCountdown();
            } else if(obj instanceof ResContent) {
                this.handleError(obj);
            }
        } catch (Exception e) {
            Logger.error(this.lastMessage, "responseResult has error:" + e.getMessage());
        }
    }

    /**
     * Builds the appreg query string from the intent extras plus the code held in invalidCode. Any
     * missing extra throws, which is caught and logged without a request.
     */
    public void register() {
        Logger.info(this.lastMessage, "register");

        try {
            // Turned off for appreg; registerScreenReceiver turns it back on for the login call
            // that follows.
            this.setTimeoutCheckEnabled(false);
            String encodedPassword;
            try {
                // Only the password is URL-encoded; phone, code and invitation code are inserted
                // as they are. Java guarantees UTF-8, so the fallback to the raw password is not
                // reached in practice.
                encodedPassword = URLEncoder.encode(this.intentExtras.getString("password"), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                encodedPassword = this.intentExtras.getString("password");
            }

            //服务器api
            String params = (((((((((((("" + "&phone=") + this.intentExtras.getString("phone"))
                    + "&invalidCode=") + this.invalidCode) + "&password=") + encodedPassword) +
                    "&contractId=") + ResultCodes.contractId) +
                    "&clientId=CLIENT_ID_PLACEHOLDER" +
                    "&clientSecret=CLIENT_SECRET_PLACEHOLDER" +
                    "&redirectUri=https://www.baidu.com/") +
                    "&clientType=") + ResultCodes.clientType) +
                    "&protocol=") + ResultCodes.protocol;

            // FMAgent.onEvent returns a string that is appended as tongDunStr only when it is
            // non-empty.
            String tongDunStr = FMAgent.onEvent(this.activity);
            if(FormatUtils.isNotEmpty(tongDunStr)) {
                params = params + "&tongDunStr=" + tongDunStr;
            }

            // The invitation code is sent only when the extras contain the key, even if its value
            // is null.
            if(this.intentExtras.containsKey("invitationCode")) {
                //填写邀请码
                params = (params + "&invitationCode=") + this.intentExtras.getString
                        ("invitationCode");
            }

            this.requestApi(UrlBuilder.buildServiceUrl("/index.php?__=oauth/appreg&__VIEW__=json",
                    params), ConfigCache.getInstance().translate("submit_verify_code"),
                    ResSubmitVerifyCodeBean.class);
        } catch (Exception e) {
            Logger.error(this.lastMessage, "register has error:" + e.getMessage());
        }
    }

    /**
     * Mirrors onSuccess: error replies are reported to EventTracker and shown through handleError.
     */
    @Override
    public void onFailure(Object obj) {
        Logger.info(this.lastMessage, "errorResponseResult");

        try {
            super.onFailure(obj);
            if(obj instanceof ResSubmitVerifyCodeBean) {
                ResSubmitVerifyCodeBean resSubmitVerifyCodeBean = (ResSubmitVerifyCodeBean) obj;
                // getMsg() is called before the null check on the bean, so that check never guards
                // anything.
                if(resSubmitVerifyCodeBean.getMsg() != null && resSubmitVerifyCodeBean != null) {
                    EventTracker.getInstance().sendRegResponse(this, resSubmitVerifyCodeBean.getCode
                            () + "", resSubmitVerifyCodeBean.getMsg(), null, null);
                }

                this.handleError(obj);
            } else if(obj instanceof ResPassportLoginBean) {
                if(this.intentExtras != null) {
                    ResPassportLoginBean resPassportLoginBean = (ResPassportLoginBean) obj;
                    if(resPassportLoginBean.getMsg() != null && resPassportLoginBean != null) {
                        EventTracker.getInstance().sendRegPassportResponse(this,
                                resPassportLoginBean.getCode() + "", resPassportLoginBean.getMsg() +
                                "", null);
                    }

                    // A failed login after registration hands the phone and raw password to
                    // LoginAct under the keys "phone" and "pw", so the user can sign in there.
                    Bundle bundle = BundleFactory.newBundle();
                    bundle.putString("phone", this.intentExtras.getString("phone"));
                    bundle.putString("pw", this.intentExtras.getString("password"));
                    IntentUtil.startActivityWithBundle(this, bundle, LoginAct.class);
                    this.overridePendingTransition(R.anim.slide_right_in, R.anim.unzoom);
                    this.handleError(obj);
                    this.goBack();
                }
            } else if(obj instanceof ResRegisterInvalidCodeBean) {
                this.handleError(obj);
            } else if(obj instanceof ResContent) {
                this.handleError(obj);
            }
        } catch (Exception e) {
            Logger.error(this.lastMessage, "errorResponseResult has error:" + e.getMessage());
        }
    }

    /**
     * Looks up and configures the views. It must run before initData, which writes into phoneText.
     */
    @Override
    public void onInit() {
        Logger.info(this.lastMessage, "initView");
        try {
            this.initPullToRefresh();
            this.clearImage = (ImageView) this.findView(R.id.mImgClearTxt);
            this.tipText = (TextView) this.findView(R.id.tipText);
            this.tipText.setText(ConfigCache.getInstance().translate("input_phone_txt_verify_code"));
            this.findView(R.id.btnTitleBarBack).setVisibility(View.VISIBLE);
            // help_text is hidden here; the helpText reference below still receives its translated
            // label.
            this.findView(R.id.help_text).setVisibility(View.GONE);
            this.hintIcon = (ImageView) this.findView(R.id.hintIcon);
            this.hintIcon.setVisibility(View.VISIBLE);
            this.hintIcon.setImageResource(R.drawable.hint_2);
            this.phoneText = (TextView) this.findView(R.id.txtPhoneNum);
            this.verifyCodeEdit = (EditText) this.findView(R.id.valid_edittext);
            // The watcher is attached here, so it only sees text typed after onInit runs.
            this.verifyCodeEdit.addTextChangedListener(this.textWatcher);
            this.submitButton = (Button) this.findView(R.id.btnSubmit);
            this.getCodeButton = (Button) this.findView(R.id.btnGetInvalidCode);
            this.findView(R.id.btnTitleBarBack).setVisibility(View.VISIBLE);
            this.helpText = (TextView) this.findView(R.id.help_text);
            this.helpText.setText(ConfigCache.getInstance().translate("help"));
            this.initTexts();
        } catch (Exception e) {
            Logger.error(this.lastMessage, "initView has error:" + e.getMessage());
        }
    }

    /**
     * Replaces the default exit transition with a slide down.
     */
    @Override
    public void goBack() {
        super.goBack();
        this.overridePendingTransition(0, R.anim.slide_bottom_out);
    }

    /**
     * Drops views, watcher, handler and the auth values so the finished activity holds no
     * references to them.
     */
    @Override
    public void onReleaseResources() {
        try {
            super.onReleaseResources();
            this.verifyCodeEdit = null;
            this.submitButton = null;
            this.textWatcher = null;
            this.isLoading = false;
            this.handler = null;
            this.authCode = null;
            this.redirectUri = null;
        } catch (Exception ex) {
            Logger.error("InputVefifyCodeAct", "clear has error:" + ex.getLocalizedMessage());
        }
    }

    /**
     * The raw numeric ids are resource ids matched directly; the named cases use R.id.
     */
    @Override // android.view.View$OnClickListener
    public void onClick(View v) {
        Logger.info(this.lastMessage, "onClick");
        try {
            switch (v.getId()) {
                case 2131165276:
                    this.showLeaveDialog();
                    break;
                case 2131165277:
                    Bundle bundle = new Bundle();
                    bundle.putString("key", "help");
                    bundle.putString("page", "zhuce_yanzhengma");
                    IntentUtil.startActivityWithBundle(this, bundle, WebViewAct.class);
                    this.overridePendingTransition(2130968597, R.anim.unzoom);
                    break;
                case R.id.mImgClearTxt:
                    this.verifyCodeEdit.setText("");
                    break;
                case R.id.btnSubmit:
                    // An empty code shows a prompt toast and sends no request.
                    if(this.invalidCode.length() < 1) {
                        this.showErrorToast(ConfigCache.getInstance().translate("hint_input_txt_verify_code"));
                        break;
                    }

                    if(this.invalidCode != null) {
                        EventLogger.getInstance().logRegisterButton(this.invalidCode);
                    }

                    // Tracks the request with the phone, the invitation code and the edit text's
                    // current content, not with invalidCode.
                    if(this.intentExtras != null && this.verifyCodeEdit != null) {
                        EventTracker.getInstance().sendRegRequest(this,
                                this.intentExtras.getString("phone"), "",
                                this.intentExtras.getString("invitationCode"), this.verifyCodeEdit.getText().toString());
                    }

                    this.register();
                    break;
                case R.id.btnGetInvalidCode:
                    this.sendInvalidCode();
                    break;
                case R.id.txtVerifyCode:
                    // Focus is enabled before requestFocus, because a view that is not focusable
                    // cannot take focus.
                    this.verifyCodeEdit.setFocusable(true);
                    this.verifyCodeEdit.setFocusableInTouchMode(true);
                    this.verifyCodeEdit.requestFocus();
                    // Opens the soft keyboard for the code field, passing 2 as the flags argument.
                    this.inputMethodManager.showSoftInput(this.verifyCodeEdit, 2);
                    break;
            }
        } catch (Exception ex) {
            Logger.error(this.lastMessage, "onClick has error:" + ex.getMessage());
        }

    }

    /**
     * Order: layout first, then view setup in onInit, then data in initData; reversing the last
     * two would leave phoneText null in initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.verify_code_screen);
        AnalyticsManager.getInstance();
        this.setPageKey("register_code_123page");
        this.onInit();
        this.initData();
        AnalyticsManager.getInstance();
        AnalyticsManager.getInstance();
        // Registers the enter and exit event names for this page.
        this.setPushInfo("reg_code_enter", "reg_code_exit", null);
    }

    /**
     * Returns true for every key, so no key reaches the default handling. Key code 4 is Android's
     * KEYCODE_BACK, so back shows the leave dialog instead of closing the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == 4) {
            this.showLeaveDialog();
        }

        return true;
    }

    /**
     * Starts a new countdown thread on every call; initData and a successful resend both call it.
     */
    public void startCountdown() {
        new VerifyCodeCountdownThread(this).start();
    }

    /**
     * Asks the user to confirm leaving the code screen. The choice is handled by
     * VerifyCodeExitListener, which is built with this activity.
     */
    public void showLeaveDialog() {
        Logger.info(this.lastMessage, "showDialog");

        try {
            ConfirmDialog.show(this.activity, ConfigCache.getInstance().translate
                    ("leave_verify_code_hint"), ConfigCache.getInstance().translate("leave"),
                    ConfigCache.getInstance().translate("wait_moment"), false, new VerifyCodeExitListener(this));
        } catch (Exception ex) {
            Logger.error(this.lastMessage, "showDialog has error:" + ex.getMessage());
        }
    }
}
