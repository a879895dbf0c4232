/*
 * Runs the reset-password screen: the user types a new password twice and submits it to a reset
 * endpoint, using the phone and code that came in the intent extras. onCreate calls onInit, which
 * finds the views and sets the translated labels, then initData, then onRefresh, which attaches
 * the listeners. initData needs the title view from onInit, and onRefresh needs the inputs, so
 * this order must hold. A successful response stores a hash of the new password in the login model
 * and closes the find-password screen. Failure and network-error callbacks remove the
 * "update_password" preference flag that updatePassword may have set.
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

import java.net.URLEncoder;

import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResContent;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.CryptoUtil;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.LoadingState;
import com.velvilix.util.Logger;
import com.velvilix.util.PrefsHelper;
import com.velvilix.util.UrlBuilder;

/**
 * 重置密码
 * 
 */
public class ResetPasswordAct extends BaseActivity implements
		View.OnFocusChangeListener, View.OnTouchListener {

	// 标题
	private TextView titleTextView;
	// 新密码
	EditText newPasswordInput;
	// 确认密码
	EditText confirmPasswordInput;
	// 确定按钮
	Button submitButton;
	// 新密码清空按钮
	ImageView clearNewPasswordIcon;
	// 确认密码清空按钮
	ImageView clearConfirmPasswordIcon;
	// Bundle
	private Bundle extras;
	// 新密码
	String newPassword;
	// 重复密码
	String confirmPassword;
	// 当前焦点 -1:没有 1：新密码焦点，2：确认密码焦点
	int focusedField = -1;
	// TextWatcher
	TextWatcher passwordWatcher = new ResetPasswordTextWatcher(this);

	/**
	 * Labels and hints come from ConfigCache translations looked up by key, not from layout
	 * strings.
	 */
	private void applyLocalizedText() {
		((TextView) findView(R.id.tv_newpassword)).setText(ConfigCache
				.getInstance().translate("new_password"));
		((EditText) findView(R.id.et_newpassword)).setHint(ConfigCache
				.getInstance().translate("input_passsword"));
		((TextView) findView(R.id.tv_comfirmpassword)).setText(ConfigCache
				.getInstance().translate("confirm_password"));
		((EditText) findView(R.id.et_comfirmpassword)).setHint(ConfigCache
				.getInstance().translate("hint_input_passswork_agin"));
		((Button) findView(R.id.btn_submit)).setText(ConfigCache.getInstance()
				.translate("submit"));
	}

	// InputMethodManager
	private InputMethodManager inputMethodManager;

	@Override
	public void onInit() {

		try {

			// onFocusChange null-checks the two clear icons before changing their visibility.
			clearConfirmPasswordIcon = (ImageView) findView(R.id.iv_clear_confirmpassword);
			clearNewPasswordIcon = (ImageView) findView(R.id.iv_clear_newpassword);

			// 标题
			titleTextView = (TextView) findView(R.id.tv_title);
			// 新密码
			newPasswordInput = (EditText) findView(R.id.et_newpassword);
			// 确认密码
			confirmPasswordInput = (EditText) findView(R.id.et_comfirmpassword);
			// 确定
			submitButton = (Button) findView(R.id.btn_submit);

			// Runs only after every lookup above has succeeded; any exception skips it and is only
			// logged.
			applyLocalizedText();

		} catch (Exception e) {

			Logger.error(lastMessage, "initView has error:" + e.getMessage());
		}
	}

	@Override
	public void onRefresh() {

		try {

			// Both inputs share one watcher instance.
			newPasswordInput.addTextChangedListener(passwordWatcher);
			confirmPasswordInput.addTextChangedListener(passwordWatcher);

			// This activity is the focus listener; onFocusChange toggles the clear icons and
			// records focusedField.
			newPasswordInput.setOnFocusChangeListener(this);
			confirmPasswordInput.setOnFocusChangeListener(this);

			// 光标隐藏
			newPasswordInput.setCursorVisible(false);
			// The new-password cursor stays hidden until onTouch makes it visible again.
			newPasswordInput.setOnTouchListener(this);
			confirmPasswordInput.setOnTouchListener(this);

		} catch (Exception e) {

			Logger.error(lastMessage, "bindEvent has error:" + e.getMessage());
		}
	}

	@Override
	public void onClick(View view) {

		try {

			switch (view.getId()) {

			// 后退
			case R.id.iv_back:

				showLeaveDialog();

				break;
			// 提交
			case R.id.btn_submit:

				// isFastClick throttles repeated taps, using the 1500 interval set in initData.
				if (!LoadingState.isFastClick()) {

					// 如果两次数据都匹配
					if (newPassword.equals(confirmPassword)) {

						// The request goes out only when both strings are equal; otherwise the
						// translated "dif_password" error is shown.
						updatePassword();

					} else {

						showErrorToast(ConfigCache.getInstance().translate(
								"dif_password"));

					}
				}

				break;

			// 清空新密码
			case R.id.iv_clear_newpassword:

				// Clearing the text is an ordinary edit, so the shared watcher is notified as for
				// typing.
				newPasswordInput.setText("");

				break;

			// 清空确认密码
			case R.id.iv_clear_confirmpassword:

				confirmPasswordInput.setText("");

				break;

			// 新密码
			case R.id.rl_newpassword:

				// Tapping the surrounding row makes the field focusable, focuses it and forces the
				// soft keyboard, using the manager obtained in initData.
				newPasswordInput.setCursorVisible(true);
				newPasswordInput.setFocusable(true);
				newPasswordInput.setFocusableInTouchMode(true);
				newPasswordInput.requestFocus();
				inputMethodManager.showSoftInput(newPasswordInput,
						InputMethodManager.SHOW_FORCED);

				break;
			// 确认密码
			case R.id.rl_comfirmpassword:

				newPasswordInput.setCursorVisible(true);
				confirmPasswordInput.setFocusable(true);
				confirmPasswordInput.setFocusableInTouchMode(true);
				confirmPasswordInput.requestFocus();
				inputMethodManager.showSoftInput(confirmPasswordInput,
						InputMethodManager.SHOW_FORCED);

				break;
			}

		} catch (Exception e) {

			Logger.error(lastMessage, "onClick has error:" + e.getMessage());
		}
	}

	@SuppressLint("InflateParams")
	public void showLeaveDialog() {

		try {

			// The listener receives this activity and handles the dialog's confirm and cancel
			// choices.
			ConfirmDialog.show(
					activity,
					ConfigCache.getInstance().translate("leave_hint"),
					ConfigCache.getInstance().translate("confirm"),
					ConfigCache.getInstance().translate("cancel"), false,
					new ResetPasswordDialogListener(this));

		} catch (Exception e) {

			Logger.error(lastMessage,
					"showDialog has error:" + e.getMessage());
		}
	}

	/**
	 * 更新密码
	 */
	public void updatePassword() {

		try {

			// Only newPassword is URL-encoded as UTF-8; phone and invalidCode are copied raw from
			// extras. If extras is null, getString throws, the catch logs it and no request is
			// made.
			String url = UrlBuilder.buildServiceUrl(
					"/index.php?__=passport/resetPwd&__VIEW__=json",
					"&phone="
							+ extras.getString("phone")
							+ "&newPwd="
							+ URLEncoder.encode(newPassword, "UTF-8")
							+ "&invalidCode="
							+ extras.getString("invalidCode")
							+ "&cameFrom=phone"
							+ "&deviceId="
							+ ApkAppcation.getInstance()
									.getSystemBean().getDeviceId()
							+ "&clientId=YOUR_CLIENT_ID"
							+ "&clientSecret=YOUR_CLIENT_SECRET"
							+ "&redirectUri=https://www.baidu.com/");

			// 修改成功图片加载
			String imageStr = ConfigCache.getInstance().translate(
					"reset_password_img");

			// ResContent is passed as the response type; onSuccess and onFailure test responseBody
			// against that class.
			requestApi(url, imageStr, ResContent.class);

			// The flag is written when the request is issued, and only while SettingAct is on the
			// stack. The failure, timeout and offline handlers remove it again.
			if (ActivityStack.getInstance().hasActivity(SettingAct.class)) {

				PrefsHelper.getPrefs(activity).edit()
						.putBoolean("update_password", true).commit();
			}

		} catch (Exception e) {

			Logger.error(lastMessage,
					"updatePW has error:" + e.getMessage());
		}
	}

	/**
	 * 对返回进行返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back shows the leave dialog. Because true is returned for every key code, this screen
		// consumes all key events.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			showLeaveDialog();
		}

		return true;
	}

	/**
	 * 销毁
	 */
	@Override
	public void onReleaseResources() {

		try {

			// The superclass is released first, then the view and string references are dropped.
			// The shared click interval is reset to 0.
			super.onReleaseResources();

			titleTextView = null;
			newPasswordInput = null;
			confirmPasswordInput = null;
			submitButton = null;
			extras = null;
			clearNewPasswordIcon = null;
			clearConfirmPasswordIcon = null;
			newPassword = null;
			confirmPassword = null;
			LoadingState.setClickInterval(0);

		} catch (Exception e) {

			Logger.error(lastMessage, "clear has error:" + e.getMessage());
		}
	}

	/**
	 * 激活
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Layout must be set before onInit looks up views.
		setContentView(R.layout.activity_resetpw);

		setPageKey("modify_login_secret_page");

		// 初始化
		onInit();
		// 初始化数据
		initData();
		// 绑定事件
		onRefresh();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		try {

			// 初始化输入法
			inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Taps on submit closer together than this interval are ignored by isFastClick.
			LoadingState.setClickInterval(1500);
			// 设置标题
			titleTextView.setText(ConfigCache.getInstance().translate(
					"reset_password"));
			// extras stays null when the intent carries none.
			if (getIntent() != null && getIntent().getExtras() != null) {

				extras = getIntent().getExtras();

			}

		} catch (Exception e) {

			Logger.error(lastMessage,
					"initData has error:" + e.getMessage());
		}
	}

	/**
	 * 成功
	 */
	@Override
	public void onSuccess(Object responseBody) {

		try {

			super.onSuccess(responseBody);

			// 验证结果
			if (responseBody instanceof ResContent) {
				// When a login model exists, its access value is replaced by CryptoUtil.hash of
				// the new password; with no model this step is skipped.
				LoginModel model = ApkAppcation.getInstance().getLoginModel();
				if (model != null) {
					model.setAccessApp(CryptoUtil.hash(newPassword));
					ApkAppcation.getInstance().setLoginModel(model);
				}
				// The success message is shown through showErrorToast.
				showErrorToast(ConfigCache.getInstance().translate(
						"revise_password_ok"));
				// Finishes FindPasswordAct if it is open, then goBack closes this screen.
				ActivityStack.getInstance().finishByClass(
						FindPasswordAct.class);

				goBack();

			}

		} catch (Exception e) {

			Logger.error(lastMessage,
					"responseResult has error:" + e.getMessage());
		}
	}

	/**
	 * 错误
	 */
	@Override
	public void onFailure(Object responseBody) {
		try {
			super.onFailure(responseBody);

			// Any failure response removes the flag set in updatePassword.
			PrefsHelper.getPrefs(activity).edit().remove("update_password")
					.commit();

			// 验证结果
			if (responseBody instanceof ResContent) {
				// handleError runs only for ResContent bodies.
				handleError(responseBody);
			}
		} catch (Exception e) {
			Logger.error(lastMessage,
					"errorResponseResult has error:" + e.getMessage());
		}
	}

	/**
	 * 返回页面
	 */
	@Override
	public void goBack() {

		// The default enter animation is replaced by 0 and the exit by a slide out to the right.
		super.goBack();

		// 转场动画
		overridePendingTransition(0, R.anim.anim_slide_out_right);
	}

	/**
	 * 获取焦点选项
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {

		// Gaining focus sets focusedField to 1 or 2; losing focus leaves it unchanged. The clear
		// icon appears only if the field's string is non-empty at the moment focus arrives, and it
		// is hidden when focus is lost.
		switch (view.getId()) {

		// 新密码
		case R.id.et_newpassword:
			if (clearNewPasswordIcon != null) {
				// 失去焦点
				if (!hasFocus) {

					clearNewPasswordIcon.setVisibility(View.GONE);

				} else {
					// 新密码焦点
					focusedField = 1;
					if (!FormatUtils.isEmpty(newPassword)) {
						clearNewPasswordIcon.setVisibility(View.VISIBLE);
					}
				}
			}
			break;

		// 确认密码
		case R.id.et_comfirmpassword:
			if (clearConfirmPasswordIcon != null) {
				// 失去焦点
				if (!hasFocus) {

					clearConfirmPasswordIcon.setVisibility(View.GONE);

				} else {
					// 确认密码焦点
					focusedField = 2;
					if (!FormatUtils.isEmpty(confirmPassword)) {
						clearConfirmPasswordIcon.setVisibility(View.VISIBLE);
					}
				}
			}
			break;

		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// A touch on either field makes the new-password cursor visible. Returning false leaves
		// the event to the EditText.
		if (newPasswordInput != null) {

			newPasswordInput.setCursorVisible(true);
		}

		return false;
	}

	@Override
	public void showNetworkErrorDialog() {

		try {

			super.showNetworkErrorDialog();

			// A network timeout also removes the flag.
			PrefsHelper.getPrefs(activity).edit().remove("update_password")
					.commit();
		} catch (Exception e) {

			Logger.error(lastMessage,
					"onNetTimeout has error:" + e.getMessage());
		}
	}

	@Override
	public void onNetworkUnavailable() {

		try {

			super.onNetworkUnavailable();

			// Being offline shows a toast and removes the flag.
			showToast(ConfigCache.getInstance().translate("network_error4"));

			PrefsHelper.getPrefs(activity).edit().remove("update_password")
					.commit();
		} catch (Exception e) {

			Logger.error(lastMessage,
					"onNetError has error:" + e.getMessage());
		}
	}
}
