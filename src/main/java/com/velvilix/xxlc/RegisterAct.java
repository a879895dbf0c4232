/*
 * Registration entry screen that collects a phone number, a password and an optional invitation
 * code, then asks the server to send an SMS verification code. onCreate works in a fixed order:
 * onInit binds the views, initData sets up the input manager and click throttle, bindGuideView and
 * onRefresh attach the listeners, and requestStepBonus fetches bonus flags. Responses come back
 * through onSuccess and onFailure, which dispatch on the response type. A code-request result of
 * 200 forwards the entered values to InputVerifyCodeAct. Back navigation goes through backToLogin,
 * and root layout height changes larger than a third of the screen hide or show the newbie guide.
 */
package com.velvilix.xxlc;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.analytics.EventLogger;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.GuideModel;
import com.velvilix.bean.ResContent;
import com.velvilix.bean.ResStepBonusClientFlags;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.config.ApiPaths;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.cusview.CustomTextView;
import com.velvilix.cusview.GuidePopWindow;
import com.velvilix.cusview.HintLinearLayoutView;
import com.velvilix.cusview.NewUserGuideView;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.EventTracker;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IdCardChecker;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.LoadingState;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Properties;

/**
 * The activity is its own focus and layout-change listener, so the three edits and the root view
 * all report back to the methods below.
 */
public class RegisterAct extends BaseActivity implements View.OnFocusChangeListener, View.OnLayoutChangeListener {
	private TextView titleView;
	private TextView helpView;
	private ImageView titleIcon;
	EditText phoneEdit;
	EditText passwordEdit;
	EditText inviteCodeEdit;
	Button nextButton;
	PopupWindow guidePopup;
	ImageView phoneClearIcon;
	ImageView passwordClearIcon;
	ImageView inviteCodeClearIcon;
	PullToRefreshScrollView scrollView;
	/**
	 * phone, password and invitationCode are read here as the current input values; phone and
	 * password have their spaces or emptiness checked before use.
	 */
	String phone;
	String password;
	String invitationCode;
	private HintLinearLayoutView guideLayout;
	private ResStepBonusClientFlags stepBonusFlags;
	private InputMethodManager inputMethodManager;
	private ImageView passwordToggle;
	private boolean passwordVisible = false; // 默认隐藏
	private int keyboardThreshold; // 键盘阈值
	/**
	 * Set to 1, 2 or 3 when the phone, password or invite field gains focus. -1 means no field has
	 * gained focus yet. It is not reset when a field loses focus.
	 */
	int focusedField = -1;
	/**
	 * One watcher instance is shared by all three edits.
	 */
	TextWatcher textWatcher = new RegisterTextWatcher(this);
	GuidePopWindow guideView = null;

	/**
	 * Only the first call builds and shows the popup; guideView then stays non-null, so later
	 * calls do nothing. If the step bonus response has not arrived yet, stepBonusFlags is null and
	 * no model is bound.
	 */
	void showGuide(List<GuideModel> guideModels) {
		try {
			if (guideView == null) {
				guideView = new GuidePopWindow(this, new RegisterDismissListener(this));

				if (stepBonusFlags != null) {
					guideView.bindModel(stepBonusFlags.getNewbieStepbonus());
				}
				if (guideModels != null) {
					guideView.addGuides(guideModels);
				}
				guideView.showWithTracking(findView(R.id.root_view), Gravity.CENTER, 0, 0, getPageKey());
				guideView.show();
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "showGuide has error:" + e.getMessage());
		}
	}

	private void initPullToRefresh() {
		scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollview);
		scrollView.setMode(Mode.BOTH);
		scrollView.hideRefreshIndicators();
	}

	private void initData() {
		try {
			inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Sets a 1500 ms window for LoadingState.isFastClick used by the next button;
			// onReleaseResources sets it back to 0.
			LoadingState.setClickInterval(1500L);
			// 标题
			titleView.setText(ConfigCache.getInstance().translate("input_register_info"));
			// 帮助
			helpView.setText(ConfigCache.getInstance().translate(("help")));
		} catch (Exception e) {
			Logger.error(lastMessage, "initData has error:" + e.getMessage());
		}
	}
	/**
	 * A new popup is built only when none exists or the current one is not showing. The popup is
	 * 300 x 150 dp and focusable, and it is dismissed by the myinvestment click.
	 */
	final void showPopupWindow() {
		try {
			if (guidePopup == null || (guidePopup != null && !guidePopup.isShowing())) {
				// 加载popupwindow的布局文件
				View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_layout, null);
				TextView guideText = (TextView) contentView.findViewById(R.id.popup_linear);
				guideText.setText(ConfigCache.getInstance().translate("invest_two"));
				contentView.findViewById(R.id.myinvestment).setOnClickListener(this);
				guidePopup = new PopupWindow(contentView, DensityUtil.dip2px(this, 300.0F),
						DensityUtil.dip2px(this, 150.0F), true);
				int[] location = new int[2];
				guideLayout.getLocationOnScreen(location);
				guidePopup.setBackgroundDrawable(new BitmapDrawable());
				// The x offset of minus 300 dp puts the popup's right edge at guideLayout's left
				// edge. The y offset of minus 150 dp plus the layout height puts the popup's
				// bottom on guideLayout's bottom.
				guidePopup.showAtLocation(guideLayout, Gravity.NO_GRAVITY, location[0]
						- DensityUtil.dip2px(this, 300.0F), location[1] - DensityUtil.dip2px(this, 150.0F)
						+ guideLayout.getHeight());
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "showPopupWindow has error:" + e.getMessage());
		}

	}

	/**
	 * 绑定新手引导的事件处理器
	 */
	private void bindGuideView() {
		// This local NewUserGuideView is separate from the guideView field, which holds the
		// GuidePopWindow.
		NewUserGuideView guideView = (NewUserGuideView) findView(R.id.newUserGuide);
		guideView.setOnClickViewListener(new RegisterClickListener(this));
	}

	private void requestStepBonus() {
		// The response arrives in onSuccess as ResStepBonusClientFlags and is stored for
		// showGuide; the empty string means no loading text is shown.
		String url = UrlBuilder.buildRegularUrl(ApiPaths.doNothingPath, "&__preRender__=NewbieStepbonus");
		requestApi(url, "", ResStepBonusClientFlags.class);
	}

	/**
	 * 返回首页
	 */
	private void backToTabHost() {
		// If TabHostAct is already in the stack, the user is asked to confirm leaving. Otherwise
		// TabHostAct is started and this screen closes.
		if (ActivityStack.getInstance().hasActivity(TabHostAct.class)) {
			showLeavePageDialog();
		} else {
			IntentUtil.startActivity(this, TabHostAct.class);
			goBack();
		}
	}
	private void backToLogin() {
		// If LoginAct is in the stack, the user confirms leaving. If not, backToTabHost decides,
		// which may itself show the same dialog.
		if (ActivityStack.getInstance().hasActivity(LoginAct.class)) {
			showLeavePageDialog();
		} else {
			backToTabHost();
		}
	}
	/**
	 * 请求验证码
	 */
	public void registerScreenReceiver() {
		// Spaces are stripped from the phone number, so "123 4567" is sent as "1234567". A null
		// phone throws and is only logged, so no request is made.
		try {
			EventLogger.getInstance().logRegisterSmsSend();
			StringBuilder sb = new StringBuilder();
			sb.append("&phone=").append(phone.replace(" ", ""));
			Properties properties = new Properties();
			try {
				// 读取文件
				properties.load(activity.getAssets().open("config.properties"));
				// 获取key对应的value值
				if(properties.getProperty("code") != null)
				sb.append("&universalMachineCode=").append(properties.getProperty("code"));
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			String url = UrlBuilder.buildServiceUrl("/index.php?__=oauth/sendInvalidcode&__VIEW__=json", sb.toString());
			// The result comes back as ResContent through onSuccess or onFailure.
			requestApi(url, ConfigCache.getInstance().translate("sent_invalid_code"), ResContent.class);
		} catch (Exception e) {
			Logger.error(lastMessage,
					"sentInvalidCode has error:" + e.getMessage());
		}
	}

	public void showLeavePageDialog() {
		// The RegisterDialogListener receives the user's confirm or cancel choice.
		ConfirmDialog.show(activity, ConfigCache.getInstance().translate("leave_page_cofirm"),
				ConfigCache.getInstance().translate("confirm"), ConfigCache.getInstance().translate("cancel"),
				false, new RegisterDialogListener(this));
	}

	@Override
	public void onSuccess(Object value) {
		// The response type selects the branch: step bonus flags are stored, and code-request
		// results are tracked and may move on to verification.
		try {
			super.onSuccess(value);
			if (value instanceof ResStepBonusClientFlags) {
				stepBonusFlags = (ResStepBonusClientFlags) value;
			} else if (value instanceof ResContent) {
				ResContent content = (ResContent) value;
				if (content != null && content.getMsg() != null) {// 对成功的响应进行记录
					EventTracker.getInstance().sendRegCodeResponse(this, content.getCode() + "", content.getMsg() + "");
				}
				// 发验证码成功
				if (content.getCode() == 200) {
					Bundle bundle = BundleFactory.newBundle();
					bundle.putString("phone", phone.replace(" ", ""));
					bundle.putString("password", password);
					// The invitation code is passed on only when it is non-empty; the length check
					// needs invitationCode to be non-null.
					if (invitationCode.length() > 0) {
						bundle.putString("invitationCode", invitationCode);
					}
					IntentUtil.startActivityWithBundle(this, bundle, InputVerifyCodeAct.class);
					overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_left1);
				}
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "responseResult has error:" + e.getMessage());
		}
	}

	@Override
	public void onFailure(Object value) {
		try {
			super.onFailure(value);
			// Only ResContent failures are tracked and handed to handleError; any other failure
			// type gets only the base handling.
			if (value instanceof ResContent) {
				ResContent content = (ResContent) value;
				if (content != null && content.getMsg() != null) {// 对失败的响应进行记录
					EventTracker.getInstance().sendRegCodeResponse(this, content.getCode() + "", content.getMsg() + "");
				}
				handleError(value);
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
		// All lookups share one try block, so a failure partway through leaves the later fields
		// null. The null checks in onFocusChange guard against exactly that.
		try {
			initPullToRefresh();
			passwordToggle = (ImageView) findView(R.id.toggle_password);
			phoneClearIcon = (ImageView) findView(R.id.clear_phone);
			passwordClearIcon = (ImageView) findView(R.id.clear_password);
			inviteCodeClearIcon = (ImageView) findView(R.id.clear_phone_invite);
			titleView = (TextView) findView(R.id.tv_title);
			findView(R.id.linear_left).setVisibility(View.VISIBLE);
			findView(R.id.tv_help).setVisibility(View.GONE);
			titleIcon = (ImageView) findView(R.id.img_img);
			titleIcon.setVisibility(View.VISIBLE);
			titleIcon.setImageResource(R.drawable.reg_img);
			phoneEdit = (EditText) findView(R.id.edit_phone);
			passwordEdit = (EditText) findView(R.id.edit_password);
			inviteCodeEdit = (EditText) findView(R.id.edit_phone_invite);
			nextButton = (Button) findView(R.id.btn_next);
			findView(R.id.linear_left).setVisibility(View.VISIBLE);
			helpView = (TextView) findView(R.id.tv_help);
			guideLayout = (HintLinearLayoutView) findView(R.id.reg_guide);
			((CustomTextView) findView(R.id.reg_xy)).setText(ConfigCache.getInstance().translate("reg_tips"), new String[0]);
			((TextView) findView(R.id.havetitle)).setText(ConfigCache.getInstance().translate("phone_number"));
			((EditText) findView(R.id.edit_phone)).setHint(ConfigCache.getInstance().translate("input_phone_hint"));
			((TextView) findView(R.id.password_title)).setText(ConfigCache.getInstance().translate("logining_password"));
			((EditText) findView(R.id.edit_password)).setHint(ConfigCache.getInstance().translate("input_password_prompt"));
			((TextView) findView(R.id.havetitletwo)).setText(ConfigCache.getInstance().translate("invite_code"));
			((EditText) findView(R.id.edit_phone_invite)).setHint(ConfigCache.getInstance().translate("invite_code_prompt"));

			((Button) findView(R.id.btn_next)).setText(ConfigCache.getInstance().translate("nextstep"));
		} catch (Exception e) {
			Logger.error(lastMessage, "initView has error:" + e.getMessage());
		}
	}

	/**
	 * 绑定事件
	 */
	@Override
	public void onRefresh() {
		try {
			// For example, a screen height of 1920 gives a threshold of 640 px, which
			// onLayoutChange uses to detect the keyboard.
			keyboardThreshold = ApkAppcation.getInstance().getSystemBean().getHeight() / 3;
			// 软键盘隐藏或显示的ListenEvent
			findView(R.id.root_view).addOnLayoutChangeListener(this);
			phoneEdit.addTextChangedListener(textWatcher);
			passwordEdit.addTextChangedListener(textWatcher);
			inviteCodeEdit.addTextChangedListener(textWatcher);
			// The invite field gets its own InviteCodeTransformation, separate from the password
			// toggle.
			inviteCodeEdit.setTransformationMethod(new InviteCodeTransformation(this));
			phoneEdit.setOnFocusChangeListener(this);
			passwordEdit.setOnFocusChangeListener(this);
			inviteCodeEdit.setOnFocusChangeListener(this);

			// Presses on the guide layout are handled by RegisterRefreshListener.
			guideLayout.setPressedThread(new RegisterRefreshListener(this));
		} catch (Exception e) {
			Logger.error(lastMessage, "bindEvent has error:" + e.getMessage());
		}
	}

	@Override
	public void goBack() {
		super.goBack();
		overridePendingTransition(0, R.anim.alpha_out);
	}

	@Override
	public void onReleaseResources() {
		super.onReleaseResources();
		// Restores the 1500 ms throttle set in initData to 0 when this screen releases its
		// resources.
		LoadingState.setClickInterval(0L);
		// 清理内存工作
		titleView = null;
		helpView = null;
		phoneEdit = null;
		passwordEdit = null;
		inviteCodeEdit = null;
		nextButton = null;
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.back_img:
				backToLogin();
				break;
			case R.id.toggle_password:
				// Each tap swaps the transformation and the icon, then puts the cursor at the end
				// of the password when it is non-empty, and flips passwordVisible.
				if (passwordVisible) {
					passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
					passwordToggle.setImageResource(R.drawable.btn_hide_pwd);
					if (!FormatUtils.isEmpty(password)) {
						passwordEdit.setSelection(password.length());
					}
					passwordVisible = false;
				} else {
					passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					passwordToggle.setImageResource(R.drawable.btn_show_pwd);
					if (!FormatUtils.isEmpty(password)) {
						passwordEdit.setSelection(password.length());
					}
					passwordVisible = true;
				}
				break;
			case R.id.clear_phone:
				phoneEdit.setText("");
				break;
			case R.id.clear_password:
				passwordEdit.setText("");
				break;
			case R.id.btn_next:
				// Taps within the LoadingState interval are ignored, so a quick double tap sends
				// one request.
				if(!LoadingState.isFastClick()){
					// 验证手机号
					if(!IdCardChecker.isValidCardNumber(phone.replace(" ", ""))){//输入手机号是否正确
						showErrorToast(ConfigCache.getInstance().translate("input_standard_phone"));
						break;
					}
	
					if (phoneEdit != null && passwordEdit != null && inviteCodeEdit != null) {// 发送事件，记录
						// The password slot of the tracked request is sent as an empty string.
						EventTracker.getInstance().sendRegCodeRequest(this, phoneEdit.getText().toString(),
								"", inviteCodeEdit.getText().toString());
					}
					registerScreenReceiver();
				}
				break;
			case R.id.myinvestment:
				// Sets the scroll mode to BOTH and closes the guide popup if it is showing.
				scrollView.setMode(Mode.BOTH);
				if (guidePopup != null && guidePopup.isShowing()) {
					guidePopup.dismiss();
				}
				break;
				// 点击标题自动弹出键盘
			case R.id.havetitle:
				// Tapping a field's title label makes that field focusable, focuses it, and forces
				// the soft keyboard open.
				phoneEdit.setFocusable(true);
				phoneEdit.setFocusableInTouchMode(true);
				// 请求获得焦点
				phoneEdit.requestFocus();
				inputMethodManager.showSoftInput(phoneEdit, InputMethodManager.SHOW_FORCED);
				break;
			case R.id.password_title:
				passwordEdit.setFocusable(true);
				passwordEdit.setFocusableInTouchMode(true);
				// 请求获得焦点
				passwordEdit.requestFocus();
				inputMethodManager.showSoftInput(passwordEdit, InputMethodManager.SHOW_FORCED);
				break;
			case R.id.havetitletwo:
				inviteCodeEdit.setFocusable(true);
				inviteCodeEdit.setFocusableInTouchMode(true);
				// 请求获得焦点
				inviteCodeEdit.requestFocus();
				inputMethodManager.showSoftInput(inviteCodeEdit, InputMethodManager.SHOW_FORCED);
				break;
			case R.id.linear_left:// 帮助中心跳转webView
				Bundle bundle = new Bundle();
				bundle.putString("key", "help");
				bundle.putString("page", "zhuce_shouji");
				IntentUtil.startActivityWithBundle(this, bundle, WebViewAct.class);
				overridePendingTransition(R.anim.alpha_in,R.anim.push_stay);
				break;
			case R.id.clear_phone_invite:
				inviteCodeEdit.setText("");
				break;
			case R.id.reg_xy: // 注册协议
				Bundle bundles = new Bundle();
				bundles.putString("url", UrlBuilder.buildPlainUrl("/index.php?__=licence/register", "&type=1"));
				bundles.putString("title", ConfigCache.getInstance().translate("user_reg_licence"));
				IntentUtil.startActivityWithBundle(this, bundles,ProtocolAct.class);
				overridePendingTransition(R.anim.slide_in_left,R.anim.push_stay);
				break;
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "onClick has error:" + e.getMessage());
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		AnalyticsManager.getInstance().getClass();
		setPageKey("register_page");
		onInit();
		initData();
		bindGuideView();
		onRefresh();
		AnalyticsManager.getInstance().getClass();
		AnalyticsManager.getInstance().getClass();
		// Registers the "reg_enter" and "reg_exit" push event names together with the current
		// token.
		setPushInfo("reg_enter", "reg_exit", ApkAppcation.getToken());
		EventLogger.getInstance().logRegisterPage();
		// Runs last, so the bonus flags arrive after the screen is fully bound.
		requestStepBonus();
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.edit_phone:
			// A clear icon is shown only while its field has focus and its value is non-empty, and
			// it is hidden on blur.
			if (phoneClearIcon != null) {
				if (!hasFocus) {
					phoneClearIcon.setVisibility(View.GONE);
				} else {
					focusedField = 1;
					if (!FormatUtils.isEmpty(phone)) {
						phoneClearIcon.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		case R.id.edit_password:
			if (passwordClearIcon != null) {
				if (!hasFocus) {
					// 此处为失去焦点时的处理内容
					passwordClearIcon.setVisibility(View.GONE);
				} else {
					focusedField = 2;
					if (!FormatUtils.isEmpty(password)) {
						passwordClearIcon.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		case R.id.edit_phone_invite:
			if (inviteCodeClearIcon != null) {
				if (!hasFocus) {
					// 此处为失去焦点时的处理内容
					inviteCodeClearIcon.setVisibility(View.GONE);
				} else {
					focusedField = 3;
					if (!FormatUtils.isEmpty(invitationCode)) {
						inviteCodeClearIcon.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听用户返回操作
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is routed through backToLogin. For every key, including back, the
			// method returns false.
			backToLogin();
		}
		return false;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
			int oldBottom) {
		/*
		 * 主要通过软键盘弹出后根布局距离底部的距离变化，来判断键盘隐藏或者显示
		 */
		try {
			// Zero bottoms (before the first layout) are ignored. With a 640 px threshold, a
			// bottom falling from 1800 to 1000 (800 > 640) means the keyboard opened and the guide
			// is hidden; a rise of the same size shows it again. Changes at or below the threshold
			// do nothing.
			if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
				if (findView(R.id.newUserGuide).getVisibility() == View.VISIBLE) {
					findView(R.id.newUserGuide).setVisibility(View.GONE);
				}
			} else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
				if (findView(R.id.newUserGuide).getVisibility() == View.GONE) {
					findView(R.id.newUserGuide).setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "onLayoutChange has error:" + e.getMessage());
		}
	}
}
