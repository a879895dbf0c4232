/*
 * Screen where the user types a trade password twice and submits it to "/user/creatPwd", using the
 * activity_setpaymentpwd layout. onCreate sets the layout, then onInit finds views and sets
 * translated labels, onRefresh wires listeners and the guide entry view, and requestGuideFlags
 * asks the server for the newbie step bonus flags. Replies come back through onSuccess and
 * onFailure and are told apart by class. A successful submit sets both the safe-data flag and the
 * card bean flag on the cached login model, shows a success toast and goes back. Layout changes
 * larger than a third of the screen height hide or show the guide entry view as the keyboard opens
 * and closes.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.GuideModel;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResContent;
import com.velvilix.bean.ResStepBonusClientFlags;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.config.ApiPaths;
import com.velvilix.cusview.GuidePopWindow;
import com.velvilix.cusview.NewUserGuideView;
import com.velvilix.homelistener.NewbieGuideManager;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;
import com.velvilix.util.ViewUtils;

import java.util.List;

/**
 * 设置交易密码
 */
public class SetTradePwdAct extends BaseActivity implements View.OnFocusChangeListener, View.OnLayoutChangeListener,
        View.OnTouchListener {

    /** 标题 **/
    private TextView titleText;
    /** 交易密码 **/
    EditText pwdInput;
    /** 确认密码 **/
    EditText confirmInput;
    /** 提交按钮 **/
    Button submitButton;
    /** 清除交易密码 **/
    ImageView clearPwdIcon;
    /** 清除确认密码 **/
    ImageView clearConfirmIcon;
    /** 软键盘 **/
    private InputMethodManager inputMethodManager;
    /** 当前交易密码 **/
    String pwd;
    /** 当前确认密码 **/
    String confirmPwd;
    /** 正在输入的页面密码；正常为1，验证密码为2 **/
    int focusedField; // 1:first,2:second 正在输入类型
    /** 屏幕高度的1/3，用于判断软键盘弹出或收起 **/
    private int keyboardThreshold;
    /** 获取上次对象，为了取下次引导数据 */
    private ResStepBonusClientFlags stepBonusFlags;
    /** 新手引导--流程引导浮层 **/
    GuidePopWindow guideView = null;
    /** 新手引导 **/
    List<GuideModel> guideModels = null;
    /** 交易密码格式 **/
    TextWatcher textWatcher = new SetTradePwdTextWatcher(this);

    /** 控制引导层 **/
    private void registerScreenReceiver() {
        // Despite its name, this decides whether the guide entry shows. Logged-in users see it
        // unless exactly four valid guides exist, and logged-out users always see it. onResume
        // calls it after refreshing guideModels.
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

    /** 显示引导浮层 */
    void showGuide(List<GuideModel> modelList) {

        // Creates and shows the pop-up only when none exists yet, binding the step bonus if the
        // flags reply has arrived. There is no try block here, so exceptions reach the caller.
        if (guideView == null) {
            guideView = new GuidePopWindow(this, new SetTradePwdDismissListener(this));

            if (stepBonusFlags != null) {
                guideView.bindModel(stepBonusFlags.getNewbieStepbonus());
            }
            if (modelList != null) {
                guideView.addGuides(modelList);
            }
            guideView.showWithTracking(findViewById(R.id.setpwd_mainlayout), Gravity.CENTER, 0, 0, getPageKey());
            guideView.show();
        }
    }

    /** 新手引导 **/
    private void bindGuideView() {
        ((NewUserGuideView) findView(R.id.newguide_view)).setOnClickViewListener(new SetTradePwdClickListener(this));
    }

    /**
     * 向后台请求新手引导的Flag
     */
    private void requestGuideFlags() {
        // Starts the request for the step bonus flags with no loading text; onSuccess stores the
        // reply for showGuide.
        requestApi(UrlBuilder.buildRegularUrl(ApiPaths.doNothingPath, "&__preRender__=NewbieStepbonus"), "",
                ResStepBonusClientFlags.class);
    }

    @Override
    public void onSuccess(Object object) {
        // Dispatches on the reply's class after the base handling: a flags object is stored, and
        // any ResContent is taken as the submit result.
        Logger.d(lastMessage, "responseResult");
        try {
            super.onSuccess(object);
            if (object instanceof ResStepBonusClientFlags) {
                stepBonusFlags = (ResStepBonusClientFlags) object;
            } else if (object instanceof ResContent) {
                // Sets both the safe-bean trade password flag and the card bean payment password
                // flag to 1, guarding each path against null. The model is written back only when
                // one was cached.
                if (ApkAppcation.getInstance().getLoginModel() != null) {
                    LoginModel loginModel = ApkAppcation.getInstance().getLoginModel();
                    if (loginModel != null && loginModel.getmResSafeBean() != null
                            && loginModel.getmResSafeBean().getData() != null) {
                        loginModel.getmResSafeBean().getData().setIsSetTradPwd(1);
                    }
                    if (loginModel != null && loginModel.getMyCardsBean() != null) {
                        loginModel.getMyCardsBean().setIsSetPaypwd(1);
                    }
                    ApkAppcation.getInstance().setLoginModel(loginModel);
                }
                // Shows the translated success text through showErrorToast, then closes the
                // screen.
                showErrorToast(ConfigCache.getInstance().translate("trade_pwd_suc"));
                goBack();
            }
        } catch (Exception e) {
            Logger.e(lastMessage, "responseResult has error:" + e.getMessage());
        }
    }

    /**
     * Exactly four valid guides force the entry view gone whatever visible says; otherwise the
     * flag decides. onLayoutChange calls this.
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
        // ResContent failures go to the base handleError; other failure objects get only the base
        // onFailure.
        super.onFailure(object);

        if (object instanceof ResContent) {
            handleError(object);
        }
    }

    /**
     * 设置交易密码
     */
    public void submitPayPwd(String pwd) {
        // Uri.encode percent-escapes the password so it stays a single query value; for example,
        // "a&b" becomes "a%26b".
        requestApi(UrlBuilder.buildRegularUrl("/user/creatPwd", "&paypwd=" + Uri.encode(pwd)), ConfigCache.getInstance()
                .translate("exec_set_pay_pwd"), ResContent.class);
    }

    @Override
    public void onInit() {
        // Finds views and the input method manager inside a try block. The translated labels are
        // set after the block, so a failed lookup is logged but label setting still runs and can
        // throw to onCreate.
        Logger.d(lastMessage, "initView");
        try {
            findView(R.id.title_titlebtn).setVisibility(View.VISIBLE);
            findView(R.id.title_service).setVisibility(View.GONE);
            findView(R.id.set_pwd_btn).setVisibility(View.VISIBLE);
            ((ImageView) findView(R.id.set_pwd_btn)).setImageResource(R.drawable.icon_help_black);
            titleText = (TextView) findView(R.id.set_pwd_title);
            titleText.setText(ConfigCache.getInstance().translate("set_trade_pwd"));
            // 密码
            pwdInput = (EditText) findView(R.id.setpwd_pwdinput);
            // 确认密码
            confirmInput = (EditText) findView(R.id.setpwd_confirminput);
            // 提交
            submitButton = (Button) findView(R.id.setpwd_btn_submit);
            // 清除交易密码
            clearPwdIcon = (ImageView) findView(R.id.setpwd_clear);
            // 清除确认密码
            clearConfirmIcon = (ImageView) findView(R.id.setpwd_confirmclear);
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            Logger.e(lastMessage, "initView has error:" + e.getMessage());
        }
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

    /**
     * bindGuideView is called first. A later failure in the listener wiring is logged and leaves
     * the remaining listeners unset.
     */
    @Override
    public void onRefresh() {
        Logger.d(lastMessage, "bindEvent");
        try {
            bindGuideView();
            // For example, a height of 2400 gives 800, so only a layout change of more than 800 px
            // counts as the keyboard moving.
            keyboardThreshold = ApkAppcation.getInstance().getSystemBean().getHeight() / 3;
            findView(R.id.setpwd_mainlayout).addOnLayoutChangeListener(this);
            pwdInput.addTextChangedListener(textWatcher);
            confirmInput.addTextChangedListener(textWatcher);
            pwdInput.setOnTouchListener(this);
            confirmInput.setOnTouchListener(this);
            pwdInput.setOnFocusChangeListener(this);
            confirmInput.setOnFocusChangeListener(this);
        } catch (Exception e) {
            Logger.e(lastMessage, "bindEvent has error:" + e.getMessage());
        }
    }

    /**
     * Drops view references after the base release. onTouch does not check them for null, and
     * onClick catches any resulting exception.
     */
    @Override
    public void onReleaseResources() {
        super.onReleaseResources();
        titleText = null;
        pwdInput = null;
        confirmInput = null;
        submitButton = null;
    }

    /**
     * Routes clicks by view id. Exceptions are logged and swallowed.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.setpwd_layout_pwd:
                    // 密码
                    pwdInput.setCursorVisible(true);
                    pwdInput.setFocusable(true);
                    pwdInput.setFocusableInTouchMode(true);
                    pwdInput.requestFocus();
                    inputMethodManager.showSoftInput(pwdInput, InputMethodManager.SHOW_FORCED);
                    break;
                case R.id.setpwd_layout_confirm:
                    // 确认密码
                    pwdInput.setCursorVisible(true);
                    confirmInput.setFocusable(true);
                    confirmInput.setFocusableInTouchMode(true);
                    confirmInput.requestFocus();
                    inputMethodManager.showSoftInput(confirmInput, InputMethodManager.SHOW_FORCED);
                    break;
                // Here the back arrow goes back at once, without a confirmation dialog.
                case R.id.title_back:
                    goBack();
                    break;
                case R.id.setpwd_btn_submit:// 点击提交按钮
                    // Compares the password text as typed with the trimmed confirmation text, then
                    // submits the trimmed password. A mismatch shows a translated warning instead.
                    // Fast-click filtering and button disabling are not applied here.
                    boolean bool = pwdInput.getText().toString().equals(confirmInput.getText().toString().trim());
                    if (bool) {
                        submitPayPwd(pwdInput.getText().toString().trim());
                    } else {
                        showErrorToast(ConfigCache.getInstance().translate("input_payment_pwd_war"));
                    }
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
        // The layout must be set before onInit looks up views, and onRefresh uses those views; the
        // flags request comes last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpaymentpwd);
        setPageKey(AnalyticsManager.getInstance().SET_PAY_SECRET_PAGE);
        onInit();
        onRefresh();
        requestGuideFlags();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Records which field has focus (1 or 2). That field's clear icon shows only when its
        // stored text is non-empty, and it hides on focus loss.
        switch (v.getId()) {
            case R.id.setpwd_pwdinput:
                if (clearPwdIcon != null) {
                    if (hasFocus) {
                        focusedField = 1;
                        if (!FormatUtils.isEmpty(pwd))
                            clearPwdIcon.setVisibility(View.VISIBLE);
                    } else
                        clearPwdIcon.setVisibility(View.GONE);
                }
                break;
            case R.id.setpwd_confirminput:
                if (clearConfirmIcon != null) {
                    if (hasFocus) {
                        focusedField = 2;
                        if (!FormatUtils.isEmpty(confirmPwd))
                            clearConfirmIcon.setVisibility(View.VISIBLE);
                    } else
                        clearConfirmIcon.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // Keyboard detection works from the change in bottom. For example, with a threshold of
        // 640, oldBottom 1000 and bottom 1800 give growth of 800, which is above 640, so the
        // keyboard counts as closed and a gone entry view is shown again, subject to the
        // four-guide rule. Zero values are ignored.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
            // 上 -- 下
            if (findView(R.id.newguide_view).getVisibility() == View.VISIBLE)
                setGuideVisible(false);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
            // 下 -- 上
            if (findView(R.id.newguide_view).getVisibility() == View.GONE)
                setGuideVisible(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Refreshes the valid guides on each resume, then re-applies the entry view
            // visibility.
            guideModels = NewbieGuideManager.getInstance().getValidGuides();
            registerScreenReceiver();
        } catch (Exception e) {
            Logger.e(lastMessage, "onResume has error:" + e.getMessage());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch on either field turns on the password cursor and passes the scroll view and
        // submit button to ViewUtils.addAutoScroll. Returning false lets the EditText still take
        // focus and handle the touch.
        switch (v.getId()) {
            case R.id.setpwd_pwdinput:
                pwdInput.setCursorVisible(true);
                ViewUtils.addAutoScroll(findViewById(R.id.setpwd_mainscrollview), findViewById(R.id.setpwd_btn_submit));
                break;
            case R.id.setpwd_confirminput:
                pwdInput.setCursorVisible(true);
                ViewUtils.addAutoScroll(findViewById(R.id.setpwd_mainscrollview), findViewById(R.id.setpwd_btn_submit));
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void showNetworkErrorDialog() {
        // Adds a translated timeout toast on top of the base error dialog.
        super.showNetworkErrorDialog();
        showToast(ConfigCache.getInstance().translate("time_out_war"));
    }

    @Override
    public void onNetworkUnavailable() {
        super.onNetworkUnavailable();
        // Adds a translated toast after the base no-network handling.
        showToast(ConfigCache.getInstance().translate("network_error4"));
    }
}
