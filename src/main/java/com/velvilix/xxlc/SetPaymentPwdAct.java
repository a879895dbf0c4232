/*
 * Screen where the user types a payment password twice and submits it to "/user/creatPwd".
 * onCreate sets the layout, then calls onInit, onRefresh, bindGuideView, requestGuideFlags and
 * initData in that order, each relying on what the earlier ones prepared. Server replies come back
 * through onSuccess and onFailure, which tell the guide-flag reply from the submit result by its
 * class. A successful submit marks the cached login model's card bean as having a payment password
 * and opens AuthResultAct with the AuthModel taken from the intent. Layout changes larger than a
 * third of the screen height are read as the soft keyboard opening or closing, and they hide or
 * show the newbie guide entry view.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvilix.analytics.EventLogger;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.AuthModel;
import com.velvilix.bean.GuideModel;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResBindTwoBean;
import com.velvilix.bean.ResContent;
import com.velvilix.bean.ResStepBonusClientFlags;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.config.ApiPaths;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.cusview.GuidePopWindow;
import com.velvilix.cusview.NewUserGuideView;
import com.velvilix.homelistener.NewbieGuideManager;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.EventTracker;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.LoadingState;
import com.velvilix.util.Logger;
import com.velvilix.util.RedPacketDialogs;
import com.velvilix.util.UrlBuilder;
import com.velvilix.util.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 设置交易密码
 */
public class SetPaymentPwdAct extends BaseActivity implements View.OnFocusChangeListener, View.OnLayoutChangeListener,
        View.OnTouchListener {

    /** 标题 */
    private TextView titleText;
    /** 密码 **/
    EditText pwdInput;
    /** 验证密码 **/
    EditText confirmInput;
    /** 提交按钮 **/
    Button submitButton;
    /** 清除密码 **/
    ImageView clearPwdIcon;
    /** 清除验证密码 **/
    ImageView clearConfirmIcon;
    /** 软键盘 **/
    private InputMethodManager inputMethodManager;
    /** 当前输入密码 **/
    String pwd;
    /** 当前验证密码 **/
    String confirmPwd;
    /** 屏幕高度的1/3，用于判断软键盘弹出或收起 **/
    private int keyboardThreshold;
    /** 正在输入的页面密码；正常为1，验证密码为2 **/
    int focusedField;
    /** 从绑卡回来的实体对象 **/
    private AuthModel authModel;
    /** 获取上次对象，为了取下次引导数据 **/
    private ResStepBonusClientFlags stepBonusFlags;
    /**
     * Intent extras read once in initData; they stay null when the activity was started without
     * extras.
     */
    private Bundle extras;
    /** 控制引导页 **/
    List<GuideModel> guideModels = null;
    /** 新手引导--流程引导浮层 **/
    GuidePopWindow guideView = null;
    /** 密码格式处理 **/
    TextWatcher textWatcher = new SetPaymentPwdTextWatcher(this);

    /**
     * Fills the progress step titles, the two info texts, both input hints and the submit button
     * with strings from ConfigCache.translate. It needs the content view, so it runs at the end of
     * onInit, after setContentView.
     */
    private void registerScreenReceiver() {
        ((TextView) findView(R.id.myprogressbar_title1)).setText(ConfigCache.getInstance().translate("authentication"));
        ((TextView) findView(R.id.myprogressbar_title2)).setText(ConfigCache.getInstance()
                .translate("card_authentication"));
        ((TextView) findView(R.id.myprogressbar_title3)).setText(ConfigCache.getInstance().translate("set_trade_pwd"));
        ((TextView) findView(R.id.setpwd_info1)).setText(ConfigCache.getInstance().translate("auth_trade_pwe"));
        ((EditText) findView(R.id.setpwd_pwdinput)).setHint(ConfigCache.getInstance().translate("input_payment_pwd"));
        ((TextView) findView(R.id.setpwd_confirmtitle)).setText(ConfigCache.getInstance().translate("confirm_password"));
        ((EditText) findView(R.id.setpwd_confirminput)).setHint(ConfigCache.getInstance().translate(
                "input_payment_pwd_agin"));
        ((TextView) findView(R.id.setpwd_info2)).setText(ConfigCache.getInstance().translate("payment_certificate"));
        ((Button) findView(R.id.setpwd_btn_submit)).setText(ConfigCache.getInstance().translate("completed"));
    }

    /* 显示引导浮层 */
    void showGuide(List<GuideModel> modelList) {
        // Builds the guide pop-up only while guideView is null, so once it exists later calls here
        // do nothing. The step bonus from the flags reply is bound only if that reply has already
        // arrived. Any exception is logged and swallowed.
        Logger.d(lastMessage, "showGuide");
        try {
            if (guideView == null) {
                guideView = new GuidePopWindow(this, new SetPaymentPwdDismissListener(this));
                if (stepBonusFlags != null) {
                    guideView.bindModel(stepBonusFlags.getNewbieStepbonus());
                }
                if (modelList != null) {
                    guideView.addGuides(modelList);
                }
                guideView.showWithTracking(findViewById(R.id.setpwd_mainlayout), Gravity.CENTER, 0, 0, getPageKey());
                guideView.show();
            }
        } catch (Exception e) {
            Logger.e(lastMessage, "showGuide has errorL:" + e.getMessage());
        }
    }

    /** 数据处理 **/
    private void initData() {
        // Reads the extras. A ResBindTwoBean whose red packet amount is above zero opens the
        // congratulation dialog. The "key" entry becomes authModel, which onSuccess later hands to
        // AuthResultAct.
        Logger.d(lastMessage, "initData");
        try {
            extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("ResBindTwoBean")) {
                    ResBindTwoBean resBindTwoBean = (ResBindTwoBean) extras.getSerializable("ResBindTwoBean");

                    // The amount must be strictly positive. For example, amount 5 opens the dialog
                    // with the text "5", while amount 0 or a missing red packet opens nothing.
                    if (resBindTwoBean.getRedPacket() != null && resBindTwoBean.getRedPacket().getAmount() > 0) {
                        RedPacketDialogs.getInstance().showCongratsWithAnimation(this, new SetPaymentPwdListener(this),
                                "" + resBindTwoBean.getRedPacket().getAmount(), resBindTwoBean.getRedPacket().getType());
                    }
                }
                if (extras.containsKey("key")) {
                    authModel = (AuthModel) extras.getSerializable("key");
                }
            }
        } catch (Exception e) {
            Logger.e(lastMessage, "initData has errorL:" + e.getMessage());
        }
    }

    /**
     * 控制引导层
     */
    private void updateGuideVisibility() {
        // Logged-in users see the guide entry unless exactly four valid guides exist, and
        // logged-out users always see it. onResume calls this right after guideModels is
        // refreshed.
        if (activity.isLoggedIn()) {
            if (guideModels != null && guideModels.size() == 4) {
                findViewById(R.id.newguide_view).setVisibility(View.GONE);
            } else {
                findViewById(R.id.newguide_view).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.newguide_view).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 新手引导
     */
    private void bindGuideView() {
        ((NewUserGuideView) findView(R.id.newguide_view))
                .setOnClickViewListener(new SetPaymentPwdClickListener(this));
    }

    /**
     * 返回键友好提示
     */
    private void showLeaveConfirm() {
        // Asks whether to leave the page with translated cancel and confirm labels.
        // SetPaymentPwdDialogListener receives the user's choice.
        ConfirmDialog.show(this, ConfigCache.getInstance().translate("leave_page_cofirm"),
                ConfigCache.getInstance().translate("cancel"), ConfigCache.getInstance().translate("confirm"), false,
                new SetPaymentPwdDialogListener(this));
    }

    /**
     * 向后台请求新手引导的Flag
     */
    private void requestGuideFlags() {
        // Starts the request for the newbie step bonus flags with an empty loading text. The reply
        // arrives in onSuccess as ResStepBonusClientFlags and is kept for showGuide.
        requestApi(UrlBuilder.buildRegularUrl(ApiPaths.doNothingPath, "&__preRender__=NewbieStepbonus"), "",
                ResStepBonusClientFlags.class);
    }

    @Override
    public void onSuccess(Object object) {
        // Dispatches on the reply's class after the base handling: a flags object is stored, and
        // any ResContent is treated as the result of submitPayPwd.
        Logger.d(lastMessage, "responseResult");
        try {
            super.onSuccess(object);
            if (object instanceof ResStepBonusClientFlags) {
                stepBonusFlags = (ResStepBonusClientFlags) object;
            } else if (object instanceof ResContent) {
                // Sets the payment password flag on the shared login model so other screens read
                // it as set. The model is written back to ApkAppcation even when it is null or has
                // no card bean.
                LoginModel loginModel = ApkAppcation.getInstance().getLoginModel();
                if (loginModel != null && loginModel.getMyCardsBean() != null) {
                    loginModel.getMyCardsBean().setIsSetPaypwd(1);
                }
                ApkAppcation.getInstance().setLoginModel(loginModel);
                ResContent resContent = (ResContent) object;
                // Sends the tracking event only when the reply carries a message; the code is
                // turned into text by appending it to an empty string.
                if (resContent != null && resContent.getMsg() != null) {
                    EventTracker.getInstance().sendTradePwdResponse(this, resContent.getCode() + "",
                            resContent.getMsg());
                }

                // Hands authModel on under the same "key" name, so the result page gets the object
                // this screen received; it is null if the intent had none.
                Bundle bundle = BundleFactory.newBundle();
                bundle.putSerializable("key", authModel);
                // Logs the completed password step, then starts AuthResultAct with a
                // fade-in/fade-out transition.
                EventLogger.getInstance().logBindCardPassword();
                IntentUtil.startActivityWithBundle(this, bundle, AuthResultAct.class);// 跳转到新手结束页面
                overridePendingTransition(R.anim.enteralpha, R.anim.alpha);
            }
        } catch (Exception e) {
            Logger.e(lastMessage, "responseResult has error:" + e.getMessage());
        }
    }

    /**
     * Exactly four valid guides force the entry view gone whatever visible says; otherwise the
     * flag decides. onLayoutChange calls this when the keyboard opens or closes.
     */
    public void setGuideVisible(boolean visible) {
        if (guideModels != null && guideModels.size() == 4) {
            findViewById(R.id.newguide_view).setVisibility(View.GONE);
        } else if (visible) {
            findViewById(R.id.newguide_view).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.newguide_view).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Object object) {
        // Handles only ResContent failures. It makes the submit button clickable again after
        // onClick disabled it, and it tracks the reply.
        Logger.d(lastMessage, "errorResponseResult");
        try {
            super.onFailure(object);
            if (object instanceof ResContent) {
                submitButton.setClickable(true);
                ResContent resContent = (ResContent) object;
                if (resContent != null && resContent.getMsg() != null) {
                    EventTracker.getInstance().sendTradePwdResponse(this, resContent.getCode() + "",
                            resContent.getMsg());
                }

                // The message "paypwd_exist" shows the translated text and leaves the page; any
                // other message goes to the base handleError.
                if (resContent.getMsg().equals("paypwd_exist")) {
                    showErrorToast(ConfigCache.getInstance().translate("paypwd_exist"));
                    goBack();
                } else {
                    handleError(object);
                }
            }
        } catch (Exception e) {
            Logger.e(lastMessage, "errorResponseResult has error:" + e.getMessage());
        }
    }

    /**
     * 请求数据：提交设置交易密码 submitPayPwd
     */
    public void submitPayPwd(String pwd) {
        // URL-encodes the password as UTF-8 so characters such as '&' or '+' stay inside the
        // paypwd value. For example, "a&b" becomes "a%26b". If the encoding is reported
        // unsupported, the raw text is sent.
        String encodedPwd;
        try {
            encodedPwd = URLEncoder.encode(pwd, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedPwd = pwd;
        }
        // The translated "exec_set_pay_pwd" text is passed as the request's loading text. The
        // ResContent reply is handled in onSuccess or onFailure.
        requestApi(UrlBuilder.buildRegularUrl("/user/creatPwd", "&paypwd=" + encodedPwd), ConfigCache.getInstance()
                .translate("exec_set_pay_pwd"), ResContent.class);
    }

    @Override
    public void onInit() {
        // Looks up every view and the input method manager that later handlers use, so onCreate
        // must call this before onRefresh. Lookup errors are logged and swallowed.
        Logger.d(lastMessage, "initView");
        try {
            findView(R.id.title_titlebtn).setVisibility(View.VISIBLE);
            findView(R.id.title_service).setVisibility(View.GONE);
            findView(R.id.set_pwd_btn).setVisibility(View.VISIBLE);
            // The title back arrow is hidden here, so leaving goes through the hardware back key,
            // which onKeyDown routes to the leave confirmation.
            findView(R.id.title_back).setVisibility(View.INVISIBLE);
            ((ImageView) findView(R.id.set_pwd_btn)).setImageResource(R.drawable.icon_help);
            titleText = (TextView) findView(R.id.set_pwd_title);
            titleText.setText(ConfigCache.getInstance().translate("set_trade_pwd"));
            // 密码
            pwdInput = (EditText) findView(R.id.setpwd_pwdinput);
            // 验证密码
            confirmInput = (EditText) findView(R.id.setpwd_confirminput);
            // 提交按钮
            submitButton = (Button) findView(R.id.setpwd_btn_submit);
            // 清除密码
            clearPwdIcon = (ImageView) findView(R.id.setpwd_clear);
            // 清除验证密码
            clearConfirmIcon = (ImageView) findView(R.id.setpwd_confirmclear);
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            registerScreenReceiver();
        } catch (Exception e) {
            Logger.e(lastMessage, "initView has error:" + e.getMessage());
        }
    }

    @Override
    public void onRefresh() {
        // Wires listeners onto the views found in onInit. Both fields share the same textWatcher
        // instance.
        Logger.d(lastMessage, "bindEvent");
        try {
            // For example, a screen height of 1920 gives 640, so only a layout shrink or growth of
            // more than 640 px counts as the keyboard opening or closing.
            keyboardThreshold = ApkAppcation.getInstance().getSystemBean().getHeight() / 3;
            findView(R.id.setpwd_mainlayout).addOnLayoutChangeListener(this);
            pwdInput.addTextChangedListener(textWatcher);
            confirmInput.addTextChangedListener(textWatcher);
            // The password cursor stays hidden until a field is touched or its row is tapped;
            // onTouch and onClick switch it on.
            pwdInput.setCursorVisible(false);
            pwdInput.setOnTouchListener(this);
            confirmInput.setOnTouchListener(this);
            pwdInput.setOnFocusChangeListener(this);
            confirmInput.setOnFocusChangeListener(this);
        } catch (Exception e) {
            Logger.e(lastMessage, "bindEvent has error:" + e.getMessage());
        }
    }

    @Override
    public void onReleaseResources() {
        // Drops view references and authModel after the base release. onTouch and
        // onNetworkUnavailable check their fields for null before use.
        Logger.d(lastMessage, "clear");
        try {
            super.onReleaseResources();
            titleText = null;
            pwdInput = null;
            confirmInput = null;
            submitButton = null;
            authModel = null;
        } catch (Exception e) {
            Logger.e("SetPaymentPwdAct", "clear has error:" + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id. Any exception, such as one from a field released in
        // onReleaseResources, is logged and swallowed.
        Logger.d(lastMessage, "onClick");
        try {
            switch (v.getId()) {
                // Tapping the row around the password field gives it focus and forces the soft
                // keyboard up for it.
                case R.id.setpwd_layout_pwd:
                    pwdInput.setCursorVisible(true);
                    pwdInput.setFocusable(true);
                    pwdInput.setFocusableInTouchMode(true);
                    pwdInput.requestFocus();
                    inputMethodManager.showSoftInput(pwdInput, InputMethodManager.SHOW_FORCED);
                    break;
                case R.id.setpwd_layout_confirm:
                    pwdInput.setCursorVisible(true);
                    confirmInput.setFocusable(true);
                    confirmInput.setFocusableInTouchMode(true);
                    confirmInput.requestFocus();
                    inputMethodManager.showSoftInput(confirmInput, InputMethodManager.SHOW_FORCED);
                    break;
                case R.id.setpwd_btn_submit:
                    // Quick repeated taps are ignored. The match test compares the pwd and
                    // confirmPwd fields rather than the input text, while the value sent is read
                    // from the input and trimmed.
                    if (!LoadingState.isFastClick()) {
                        boolean bool = pwd.equals(confirmPwd);
                        if (bool) {
                            if (pwd != null) {
                                EventTracker.getInstance().sendTradePwdRequest(SetPaymentPwdAct.this, "");
                            }
                            // The button stays disabled until onFailure or onNetworkUnavailable
                            // enables it again, so one pending request cannot be submitted twice.
                            submitButton.setClickable(false);
                            submitPayPwd(pwdInput.getText().toString().trim());
                        } else {
                            showErrorToast(ConfigCache.getInstance().translate("dif_password"));
                        }
                    }

                    break;
                case R.id.newguide_view:
                    // Opens the guide pop-up with the guides NewbieGuideManager currently reports
                    // as valid.
                    showGuide(NewbieGuideManager.getInstance().getValidGuides());
                    break;

                case R.id.title_back:
                    showLeaveConfirm();
                    break;
                // The help button opens WebViewAct with key "help" and this page's help
                // identifier, using a fade transition.
                case R.id.title_titlebtn:
                    Bundle bundle = BundleFactory.newBundle();
                    bundle.putString("key", "help");
                    bundle.putString("page", "zhuce_jiaoyimima");
                    IntentUtil.startActivityWithBundle(activity, bundle, WebViewAct.class);
                    overridePendingTransition(R.anim.enteralpha, R.anim.alpha);
                    break;
                case R.id.setpwd_clear:
                    pwdInput.setText("");
                    break;
                case R.id.setpwd_confirmclear:
                    confirmInput.setText("");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.e(lastMessage, "onClick has error:" + e.getMessage());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must exist before onInit finds views, and onRefresh and
        // bindGuideView use those views. The flags request starts before initData may show the red
        // packet dialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpaymentpwd);
        setPageKey(AnalyticsManager.getInstance().SET_PAY_SECRET_PAGE);
        setPushInfo(AnalyticsManager.getInstance().TRADEPWD_SET_ENTER,
                AnalyticsManager.getInstance().TRADEPWD_SET_EXIT, ApkAppcation.getToken());
        // Sends the account-update broadcast each time this page is created.
        BroadcastSender.sendBroadcast(this, "com.velvilix.xxlc.update.acount");
        onInit();
        onRefresh();
        bindGuideView();
        requestGuideFlags();
        initData();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Records which field has focus (1 for the password, 2 for the confirmation). The field's
        // clear icon shows only if that field's stored text is non-empty, and it hides whenever
        // the field loses focus.
        switch (v.getId()) {
            case R.id.setpwd_pwdinput:
                if (clearPwdIcon != null) {
                    if (hasFocus) {
                        focusedField = 1;
                        if (!FormatUtils.isEmpty(pwd)) {
                            clearPwdIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        clearPwdIcon.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.setpwd_confirminput:
                if (clearConfirmIcon != null) {
                    if (hasFocus) {
                        focusedField = 2;
                        if (!FormatUtils.isEmpty(confirmPwd)) {
                            clearConfirmIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        clearConfirmIcon.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the leave confirmation instead of finishing the screen;
        // super.onKeyDown is never called and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showLeaveConfirm();
        }
        return false;
    }

    @Override
    public void onLayoutChange(View arg0, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        // A bottom that shrinks by more than keyboardThreshold means the keyboard opened, so the
        // guide entry is hidden; growth by more than the threshold shows it again. Zero values, as
        // on a first layout, are ignored. For example, with a threshold of 640, oldBottom 1800 and
        // bottom 1000 give a difference of 800, which is above 640, so the entry is hidden.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
            if (findView(R.id.newguide_view).getVisibility() == View.VISIBLE)
                setGuideVisible(false);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
            if (findView(R.id.newguide_view).getVisibility() == View.GONE)
                setGuideVisible(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Refreshes the guide list on every resume, so coming back from another screen
            // re-evaluates whether the entry view shows.
            guideModels = NewbieGuideManager.getInstance().getValidGuides();
            updateGuideVisibility();
        } catch (Exception e) {
            Logger.e(lastMessage, "onResume has errorL:" + e.getMessage());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A touch on either field turns on the password cursor and passes the scroll view and
        // submit button to ViewUtils.addAutoScroll. Returning false lets the EditText still handle
        // the touch itself.
        if (view.getId() == R.id.setpwd_pwdinput || view.getId() == R.id.setpwd_confirminput) {
            if (pwdInput != null) {
                pwdInput.setCursorVisible(true);
                ViewUtils.addAutoScroll(findViewById(R.id.setpwd_mainscrollview), findViewById(R.id.setpwd_btn_submit));
            }
        }
        return false;
    }

    @Override
    public void onNetworkUnavailable() {
        // Enables the submit button again so the user can retry after a request that could not
        // reach the network.
        super.onNetworkUnavailable();
        if (submitButton != null)
            submitButton.setClickable(true);
        showToast(ConfigCache.getInstance().translate("network_error4"));
    }

}
