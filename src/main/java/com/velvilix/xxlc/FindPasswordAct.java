/*
 * Drives a two-mode screen for the password flow: with an "updatePw" extra it uses the logged-in
 * user's phone (pageType 1), otherwise the user types a phone (pageType 2). onCreate runs onInit
 * to find views, then onRefresh to attach listeners, then initData to pick the mode. The get-code
 * button calls registerScreenReceiver to request a code, and a VerifyCodeBean reply starts the
 * countdown thread. The next-step button calls checkVerifyCode, and a ResContent success opens
 * ResetPasswordAct with the phone and code. The watcher, handler and countdown thread share this
 * activity's fields.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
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
import com.velvilix.bean.ResContent;
import com.velvilix.bean.VerifyCodeBean;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IdCardChecker;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.LoadingState;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;

public class FindPasswordAct extends BaseActivity implements View.OnFocusChangeListener, View.OnTouchListener{

	//1: update password  2: find password
	int pageType = -1;

    //1: phone  2: code
    int focusedField = -1;

    Button nextButton;
    Button getCodeButton;
    ImageView clearPhoneButton, clearCodeButton;
    EditText phoneInput, codeInput;
    private TextView titleView;
    private TextView phoneText;
    private ImageView backIcon;

    private Bundle extras ;
    boolean clearing;


    @SuppressLint("HandlerLeak")
    Handler handler;

	TextWatcher textWatcher;
    /**
     * In update mode initData fills phone; neither value is assigned anywhere else in this class,
     * yet both go into the request URLs and the onward bundle.
     */
    String phone, invalidCode;

    /**
     * The watcher and handler are built here, before any view exists, and keep a reference to this
     * activity; onRefresh later attaches the same watcher to both inputs.
     */
    public FindPasswordAct() {
    	this.textWatcher = new FindPasswordWatcher(FindPasswordAct.this);
    	this.handler = new FindPasswordHandler(FindPasswordAct.this);
	}


    /**
     * Both pull directions are enabled but the indicators are hidden, so the scroll view can be
     * pulled while no refresh indicator is shown.
     */
    private void setupPullRefresh(){
    	PullToRefreshScrollView mPull = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		mPull.setMode(PullToRefreshBase.Mode.BOTH);
		mPull.setHeaderBackgroundColor(ColorCache.getInstance().parseColor("#E6E6E6"));
		mPull.hideRefreshIndicators();
    }

    private InputMethodManager imm;
    /**
     * 初始化数据
     */
	private void initData() {
		// Must run after onInit, because it writes to titleView, phoneText and getCodeButton; if
		// one of them is still null, the catch below only logs and the mode setup stops partway.
		Logger.debug(lastMessage, "initData");
		try {
			imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Raises the gap LoadingState uses for isFastClick to 2500 ms while this screen is
			// open; onReleaseResources puts it back to 0.
			LoadingState.setClickInterval(2500l);
			this.extras = getIntent().getExtras();

            if (extras != null && extras.containsKey("updatePw")) {//update password
            	this.pageType = 1;
            	titleView.setText(ConfigCache.getInstance().translate("update_login_password"));
            	this.phone = ApkAppcation.getInstance().getLoginModel().getPhone();
            	phoneText.setText(phone);
            	getCodeButton.setClickable(true);
            	// codeSent is still false on a first visit, so the button turns red; once a code
            	// has been sent, the colour is left to the countdown.
            	if(!codeSent){
            		getCodeButton.setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
            	}
                phoneInput.setVisibility(View.GONE);
            	phoneText.setVisibility(View.VISIBLE);
			}else{//find/forget password
				this.pageType = 2;
				titleView.setText(ConfigCache.getInstance().translate("find_password"));
				// Only find mode needs a touch listener on the editable phone field, because in
				// update mode that field is hidden and phoneText shows the number.
				phoneInput.setOnTouchListener(this);
			}
			
		} catch (Exception e) {
			Logger.error(lastMessage, "initData has error:" + e.getMessage());
		}
	}

	/**
	 * Shared by the close button and the back key, so the keyboard is dismissed before goBack runs
	 * the slide-down exit.
	 */
	private void hideKeyboardAndFinish(){
        if(imm != null){
            if(focusedField == 1 ){//phone has focus
                imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
            }else{
                imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
            }
        }
        goBack();
	}

	/**
	 * 获取验证码
	 */
	public void registerScreenReceiver(){
    	// The phone goes into the query string unencoded; the reply is parsed as VerifyCodeBean,
    	// which onSuccess routes to the countdown.
    	String url = UrlBuilder.buildServiceUrl("/index.php?__=passport/sendInvalidCode&__VIEW__=json", "&phone=" + phone);
		requestApi(url, ConfigCache.getInstance().translate("get_verify_codeing"), VerifyCodeBean.class);
	}

	/**
	 * 验证验证码
	 */
	public void checkVerifyCode(){
    	// The reply is parsed as ResContent, so a success moves on to the reset screen and a
    	// failure reaches handleError through onFailure.
    	String url = UrlBuilder.buildServiceUrl("/index.php?__=passport/checkInvalidCode&__VIEW__=json", "&phone=" + phone + "&invalidCode=" + invalidCode);
		requestApi(url, ConfigCache.getInstance().translate("verify_codeing"), ResContent.class);
	}

	@Override
	public void onSuccess(Object result) {
		super.onSuccess(result);
		// The type of the result tells the two requests apart: VerifyCodeBean comes only from
		// registerScreenReceiver and ResContent only from checkVerifyCode.
		if(result instanceof VerifyCodeBean){
			handleError(result);
			startCountdown();
		}else if(result instanceof ResContent){
			// The reset screen receives the phone and code exactly as they were sent to the check.
			Bundle b = BundleFactory.newBundle() ;
			b.putString("phone", phone);
			b.putString("invalidCode", invalidCode);
			IntentUtil.startActivityWithBundle(FindPasswordAct.this, b, ResetPasswordAct.class);
			overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
		}
	}

	/**
	 * Both start at 60; the countdown thread is constructed with this activity and is not shown,
	 * so any use it makes of these fields is its own.
	 */
	final private int countdownTotal = 60;
	int countdown = 60;
	boolean codeSent;
	public void startCountdown(){
		// Set before the thread starts, so initData will not recolour the get-code button after a
		// code has gone out.
		codeSent = true;
		new FindPasswordCountdownThread(FindPasswordAct.this).start();
	}

	@Override
	public void onFailure(Object result) {
		super.onFailure(result);
		// Only a failed code check reaches handleError here; a failed code request gets nothing
		// beyond the base class handling.
		if(result instanceof ResContent){
			handleError(result);
		}
	}

	@Override
	public void onInit(){
		Logger.debug(lastMessage, "initView");
		try {
			// The translated texts set below overwrite whatever the layout holds; an exception
			// partway leaves the remaining views null, and initData then fails in its own catch.
			setupPullRefresh();
			findView(R.id.inc_simple_form).setVisibility(View.GONE);
            this.titleView = (TextView) findView(R.id.txt_title);
            this.clearPhoneButton = (ImageView) findView(R.id.img_clear_account);
            this.clearCodeButton = (ImageView) findView(R.id.img_clear_code);
            this.phoneInput = (EditText) findView(R.id.effet_input_phone);

            this.codeInput = (EditText) findView(R.id.edit_input_verifycode);
            this.nextButton = (Button) findView(R.id.btn_next_step);
            this.getCodeButton = (Button) findView(R.id.btn_get_verifycode);
            this.backIcon = (ImageView) findView(R.id.img_back);
            this.backIcon.setVisibility(View.VISIBLE);
            this.backIcon.setImageResource(R.drawable.close_1);
            this.phoneText = (TextView) findView(R.id.txt_input_phone);

            ((TextView) findView(R.id.txt_phone)).setText(ConfigCache.getInstance().translate("phone_number"));
            ((EditText) findView(R.id.effet_input_phone)).setHint(ConfigCache.getInstance().translate("input_phone_hint"));
            ((TextView) findView(R.id.txt_verifycode)).setText(ConfigCache.getInstance().translate("verify_code"));
            ((Button) findView(R.id.btn_get_verifycode)).setText(ConfigCache.getInstance().translate("get_verify_code"));
            ((EditText) findView(R.id.edit_input_verifycode)).setHint(ConfigCache.getInstance().translate("hint_input_txt_verify_code"));
            ((Button) findView(R.id.btn_next_step)).setText(ConfigCache.getInstance().translate("nextstep"));

		} catch (Exception e) {
			Logger.error(lastMessage, "initView has error:" + e.getMessage());
		}
	}

	@Override
	public void onRefresh() {
		Logger.debug(lastMessage, "bindEvent");
		try {
            // Both inputs share one watcher, so it has to tell the phone field from the code field
            // by itself.
            this.phoneInput.addTextChangedListener(this.textWatcher);
            this.codeInput.addTextChangedListener(this.textWatcher);
            this.codeInput.setOnFocusChangeListener(this);
			this.phoneInput.setOnFocusChangeListener(this);
            // The phone cursor stays hidden until a touch (onTouch) or a tap on the label
            // (onClick) turns it on.
            this.phoneInput.setCursorVisible(false);  //hide cursor by default
			this.codeInput.setOnTouchListener(FindPasswordAct.this);

		} catch (Exception e) {
			Logger.error(lastMessage, "bindEvent has error:" + e.getMessage());
		}
	}

	@Override
	public void goBack() {
		super.goBack();
		overridePendingTransition(0, R.anim.slide_bottom_out);
	}

	@Override
	public void onReleaseResources() {
		Logger.debug(lastMessage, "clear");
		try {
			// Runs the base release first, then drops view and string references; the handler is
			// set to null, so code that reaches it through this activity afterwards sees null.
			super.onReleaseResources();
			this.titleView = null;
			this.phoneInput = null;
			this.codeInput = null;
			this.nextButton = null;
			this.handler = null;
			this.clearing = false;
			this.getCodeButton = null;
			this.extras = null;
			this.clearPhoneButton = null;
			this.clearCodeButton = null;
			this.phone = null;
			this.invalidCode = null;

			// Restores the default click interval that initData raised to 2500 ms, so the gap does
			// not carry over to other screens.
			LoadingState.setClickInterval(0l);
		} catch (Exception e) {
			Logger.error("FindPasswordAct", "clear has error:" + e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		Logger.debug(lastMessage, "click");
		try {
			switch (v.getId()) {
			case R.id.layout_back://关闭
				hideKeyboardAndFinish();
				break;
			case R.id.txt_phone://聚焦电话输入框
                this.phoneInput.setCursorVisible(true);// 再次点击显示光标
                this.phoneInput.setFocusable(true);
                this.phoneInput.setFocusableInTouchMode(true);
                this.phoneInput.requestFocus();
                this.imm.showSoftInput(phoneInput, InputMethodManager.SHOW_FORCED);
				break;
			case R.id.txt_verifycode://聚焦验证码输入框
                this.phoneInput.setCursorVisible(true);// 再次点击显示光标
                this.codeInput.setFocusable(true);
                this.codeInput.setFocusableInTouchMode(true);
                this.codeInput.requestFocus();
                imm.showSoftInput(codeInput, InputMethodManager.SHOW_FORCED);
				break;
			case R.id.img_clear_account://清除手机号
                this.phoneInput.setText("");
				break;
			case R.id.img_clear_code://清除验证码
                this.codeInput.setText("");
				break;
			case R.id.btn_get_verifycode://获取验证码
                // In update mode phone is always set, while in find mode an empty phone makes the
                // tap do nothing, with no toast.
                if(FormatUtils.isNotEmpty(phone)){
					if(this.pageType == 2 && !IdCardChecker.isValidCardNumber(phone)){
						showErrorToast(ConfigCache.getInstance().translate("input_standard_phone"));
						return;
					}
					registerScreenReceiver();
                }
				break;
			case R.id.btn_next_step://下一步
				// isFastClick uses the 2500 ms interval set in initData, so a second tap within
				// that window sends no second check request.
				if(!LoadingState.isFastClick()){
					// The return exits onClick from inside the try, so no request is made when the
					// check fails.
					if(this.pageType == 2 && !IdCardChecker.isValidCardNumber(phone)){//电话号码验证
						showErrorToast(ConfigCache.getInstance().translate("input_standard_phone"));
						return;
					}
					checkVerifyCode();
				}
				break;
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "click has error:" + e.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_password_layout);
		setPageKey("forget_secret_page");
		// The order matters: onRefresh uses the inputs found by onInit, and initData needs the
		// title, phoneText and button views.
		this.onInit();
		this.onRefresh();
		this.initData();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.effet_input_phone://输入电话
			// The clear icon appears only when focus arrives and the field's value is non-empty;
			// losing focus always hides it.
			if(this.clearPhoneButton != null){
				if(!hasFocus)
					this.clearPhoneButton.setVisibility(View.GONE);
				else{
					this.focusedField = 1;
					if(!FormatUtils.isEmpty(phone))
						this.clearPhoneButton.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.edit_input_verifycode://输入验证码
			if(this.clearCodeButton != null){
				if(!hasFocus)
					this.clearCodeButton.setVisibility(View.GONE);
				else{
					this.focusedField = 2;
					if(!FormatUtils.isEmpty(invalidCode))
						this.clearCodeButton.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen through hideKeyboardAndFinish, and the method returns
		// false for every key, including back.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			hideKeyboardAndFinish();
		}
		return false;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touching either input turns on phoneInput's cursor, reversing the
		// setCursorVisible(false) from onRefresh.
		if(v.getId() == R.id.effet_input_phone || v.getId() == R.id.edit_input_verifycode){
            if(this.phoneInput != null){
                this.phoneInput.setCursorVisible(true);// 再次点击显示光标

            }
		}
		// Returning false leaves the touch unconsumed, so the EditText still handles it and takes
		// focus as usual.
		return false;
	}
	
	@Override
	public void onNetworkUnavailable() {
		// Adds a translated toast on top of whatever the base class does when the network is
		// unavailable.
		super.onNetworkUnavailable();
		showToast(ConfigCache.getInstance().translate("network_error4"));
	}
}
