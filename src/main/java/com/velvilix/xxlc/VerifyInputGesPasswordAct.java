/*
 * Verifies the user's gesture password before they can continue. onCreate sets the layout, then
 * onPrepare looks up views and sets text, bindEvent registers this class as the gesture listener,
 * and initData fills in the welcome text, lock colours and shake animation. Each finished gesture
 * is checked against the stored gesture password. Wrong attempts count down until a logout and a
 * return to LoginAct, and a correct one sends an update request and closes the screen. The
 * forgot-gesture link asks the server for the password flag, and handleSuccess uses it to show a
 * set-password dialog or open VerifyPasswordAct. Key presses are swallowed.
 */
package com.velvilix.xxlc;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.gesture.lockview.GestureFinishListener;
import com.library.gesture.lockview.GestureLockView;
import com.velvilix.base.act.BasePureActivity;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.PasswordStatusBean;
import com.velvilix.bean.ResContent;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.LoadingState;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;
import com.velvilix.util.VibratorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * description：手势登录界面
 */
public class VerifyInputGesPasswordAct extends BasePureActivity implements
		GestureFinishListener {

	private TextView welcomeText;
	private TextView hintText;
	private List<Integer> selectedPoints = new ArrayList<Integer>();
	private GestureLockView gestureLockView;
	/**
	 * Starts at 5 and drops by one on each wrong gesture of four or more dots. Nothing in this
	 * class resets it.
	 */
	private int remainingTries = 5;
	/**
	 * Derived as 5 - remainingTries. For example, after two wrong gestures remainingTries is 3 and
	 * errorTimes is 2.
	 */
	private int errorTimes;
	private ImageView backgroundImage;
	private TranslateAnimation shakeAnimation;
	
	// 判断两个字符串是否相等
	private boolean passwordsMatch(String str1, String str2) {
		boolean flag = false;
		// A null str1 throws on length(). The caller's catch logs it, and the attempt is not
		// counted.
		if (str1.length() == str2.length() && str1.equals(str2)) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 初始化提示文字的抖动动画
	 */
	private void initAnimation() {
		// Moves 50 px right to 50 px left in 100 ms passes. Repeat count 3 with REVERSE gives four
		// passes back and forth, about 400 ms in total.
		shakeAnimation = new TranslateAnimation(50, -50, 0, 0);
		shakeAnimation.setInterpolator(new OvershootInterpolator());
		shakeAnimation.setDuration(100);
		shakeAnimation.setRepeatCount(3);
		shakeAnimation.setRepeatMode(Animation.REVERSE);
	}

	// 展示设置登录密码对话框
	private void showSetPasswordDialog() {
		ConfirmDialog.show(
				this,
				ConfigCache.getInstance().translate("set_login_password"),
				ConfigCache.getInstance().translate("cancel"),
				ConfigCache.getInstance().translate("setting"), false,
				new VerifyGesturePasswordListener(this));
	}

	// 校验密码状态
	private void checkPasswordStatus() {
		// The answer comes back through handleSuccess as a PasswordStatusBean, or through
		// dismissLoadingDialog on failure.
		String url = UrlBuilder.buildRegularUrl("/user/myBindCard",
				"&__preRender__=GetPwdflagQuicklogin");
		sendRequest(url, ConfigCache.getInstance().translate("exec_data"),
				PasswordStatusBean.class);
	}

	@Override
	public void onGestureStart() {

	}

	@Override
	public void onDotSelected(int cellIndex) {

	}

	@Override
	public void onGestureFinish(boolean success, List<Integer> dots) {
		try {
			/*
			 * 判断点选的手势点个数 如果连接点个数小于4个，提示并震动 否则判断密码是否正确
			 */
			if (dots.size() < 4) {
				showTipMessage(ConfigCache.getInstance().translate(
						"less_four_p"));
				// 震动
				VibratorHelper.vibrate();
			} else {
				// The drawn dots are compared in List.toString form, such as "[0, 1, 2, 5]". They
				// match only if the stored gesture password has exactly that text.
				if (!passwordsMatch(ApkAppcation.getInstance().getLoginModel()
						.getGesPassword(), dots.toString())) {// 输入的手势密码错误
					// 震动
					VibratorHelper.vibrate();
					remainingTries--;
					errorTimes = 5 - remainingTries;
					// 剩余错误机会大于零
					if (remainingTries > 0) {
						// Errors 1 and 2 show the first message, 3 the second, and 4 the third. On
						// the fifth, remainingTries is 0, so no hint or shake is shown.
						if (errorTimes == 1 || errorTimes == 2) {
							hintText.setText(ConfigCache.getInstance()
									.translate("ges_password_error1"));
						} else if (errorTimes == 3) {
							hintText.setText(ConfigCache.getInstance()
									.translate("ges_password_error2"));
						} else if (errorTimes == 4) {
							hintText.setText(ConfigCache.getInstance()
									.translate("ges_password_error3"));
						}

						if (shakeAnimation != null) {
							hintText.startAnimation(shakeAnimation);

						}
					}
					/*
					 * 手势密码错误尝试次数达到5次，退回到登录界面
					 */
					if (errorTimes >= 5) {
						// 发送注销广播
						BroadcastSender.sendBroadcast(selfActivity, "com.velvilix.xxlc.logout2");
						// Reached on the fifth error, after the logout broadcast has been sent.
						// The login screen opens and this screen closes.
						IntentUtil.startActivity(selfActivity, LoginAct.class);
						// 动画
						overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
						closeActivity();
					}

				} else {// 输入的密码正确
					// The screen closes right after sending the request, without waiting for its
					// response. That response is ignored by handleSuccess apart from super.
					sendRequest(UrlBuilder.buildRegularUrl(
							"/user/updDtLast",
							""), "", ResContent.class);
					closeActivity();
				}
			}
		} catch (Exception e) {
			Logger.error("VerifyInputGesPasswordAct", "OnGestureFinish has error:" + e.getMessage());
		}

	}

	// 响应请求
	@Override
	public void handleSuccess(Object responseResult) {
		Logger.info("VerifyInputGesPasswordAct", "responseResult");
		try {
			super.handleSuccess(responseResult);
			// Only the password status response is acted on here.
			if (responseResult instanceof PasswordStatusBean) {
				PasswordStatusBean psb = (PasswordStatusBean) responseResult;
				if (FormatUtils.isNotEmpty(psb.getHasPwd())) {
					// A hasPwd of "0" or an empty value shows the set-password dialog. Any other
					// value opens VerifyPasswordAct with key "forgetGesPw".
					if ("0".equals(psb.getHasPwd())) {
						// 展示设置登录密码对话框
						showSetPasswordDialog();
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("key", "forgetGesPw");
						IntentUtil.startActivityWithBundle(this, bundle,
								VerifyPasswordAct.class);
						overridePendingTransition(R.anim.push_up_in,
								R.anim.push_up_out);
					}
				} else {
					// 展示设置登录密码对话框
					showSetPasswordDialog();
				}
			}
		} catch (Exception e) {
			Logger.error("VerifyInputGesPasswordAct", "responseResult has error:" + e.getMessage());
		}
	}

	// 执行请求失败
	@Override
	public void dismissLoadingDialog(Object responseResult) {
		super.dismissLoadingDialog(responseResult);
		// Error content is handled only for a failed password status request.
		if (responseResult instanceof PasswordStatusBean) {
			handleErrorContent(responseResult);
		}
	}

	@Override
	public void onPrepare() {
		Logger.info("VerifyInputGesPasswordAct", "initView");
		try {
			welcomeText = (TextView) findView(R.id.acc_tickleqlogin_welcome);
			hintText = (TextView) findView(R.id.acc_tickleqlogin_showMsg);
			gestureLockView = (GestureLockView) findViewById(R.id.acc_tickleqlogin_keyboard);
			backgroundImage = (ImageView) findViewById(R.id.gestureVerifyView);
			backgroundImage.setImageBitmap(LoadingState.decodeBitmap(this,
					R.drawable.global_bg));
		} catch (Exception e) {
			Logger.error("VerifyInputGesPasswordAct", "initView has error:" + e.getMessage());
		}

		((TextView) findView(R.id.acc_tickleqlogin_showMsg)).setText(
				ConfigCache.getInstance().translate("draw_password"));
		((TextView) findView(R.id.acc_tickleqlogin_resetGes)).setText(
				ConfigCache.getInstance().translate("forget_gesture_password"));
		((TextView) findView(R.id.acc_tickleqlogin_switchUser)).setText(
				ConfigCache.getInstance().translate("change_account"));

		((TextView) findView(R.id.acc_tickleqlogin_showMsg)).setText(
				ConfigCache.getInstance().translate("draw_password"));
		((TextView) findView(R.id.acc_tickleqlogin_resetGes)).setText(
				ConfigCache.getInstance().translate("forget_gesture_password"));
		((TextView) findView(R.id.acc_tickleqlogin_switchUser)).setText(
				ConfigCache.getInstance().translate("change_account"));

	}

	// 绑定事件
	public void bindEvent() {
		// If onPrepare failed to find the lock view, no listener is registered and gestures are
		// never checked.
		if (gestureLockView != null)
			gestureLockView.setOnGestureFinishListener(this);
	}

	// 关闭本activity
	@Override
	public void closeActivity() {
		super.closeActivity();
		overridePendingTransition(0, R.anim.out_to_bottom);
	}

	// 释放资源
	@Override
	public void onCleanup() {
		Logger.error("VerifyInputGesPasswordAct", "clear");
		try {
			super.onCleanup();
			// Runs after super.onCleanup, so after this the view fields and selectedPoints are
			// null and must not be used.
			gestureLockView = null;
			selectedPoints.clear();
			selectedPoints = null;
			welcomeText = null;
			hintText = null;
			// 销毁手势密码背景
			if (backgroundImage != null)
				LoadingState.releaseBitmap(backgroundImage);
			backgroundImage = null;
		} catch (Exception e) {
			Logger.error("VerifyInputGesPasswordAct", "clear has error:" + e.getMessage());
		}
	}

	@Override
	public void resetLoading() {
		super.resetLoading();
		// When a request's loading is reset, a network error message is shown as well.
		showErrorMessage(ConfigCache.getInstance().translate("network_error4"));
	}

	// 初始化数据
	public void initData() {
		Logger.info("VerifyInputGesPasswordAct", "initData");
		try {
			// Logged-in users with a card list see their nickname, and others see their phone
			// number. A failure here is caught, which also skips the colour setup and
			// initAnimation.
			if (isLoggedIn()) {
				LoginModel loginModel = ApkAppcation.getInstance()
						.getLoginModel();
				if (loginModel != null && loginModel.getMyCardsBean() != null
						&& loginModel.getMyCardsBean().getList() != null) {
					welcomeText.setText("欢迎您 ,"
							+ loginModel.getAccount().getNickname());
				} else {
					String userPhone = ApkAppcation.getInstance()
							.getLoginModel().getPhone();
					welcomeText.setText("欢迎您 ," + userPhone);
				}
			} else {
				welcomeText.setText("欢迎您 ");
			}

			// 初始化手势锁颜色
			// 外圆表面颜色（默认）
			gestureLockView.setOutCycleNormal(Color.WHITE);
			// 外圆表面颜色（点击）
			gestureLockView.setOutCycleOnTouch(Color.WHITE);
			// 连线颜色
			gestureLockView.setLineColor(Color.WHITE);
			// 小圆表面颜色（默认）
			gestureLockView.setInnerCycleNormal(Color.TRANSPARENT);
			// 小圆表面颜色(选中)
			gestureLockView.setInnerCycleTouched(Color.WHITE);
			// 小圆表面颜色(错误)
			gestureLockView.setInnerCycleErrorColor(Color.WHITE);
			// 连线错误颜色
			gestureLockView.setErrorColor(Color.WHITE);
			
			// Runs last, so if any earlier step throws, shakeAnimation stays null and
			// onGestureFinish skips the shake.
			initAnimation();
		} catch (Exception e) {
			Logger.error("VerifyInputGesPasswordAct", "initData has error:" + e.getMessage());
		}
	}

	// 响应事件
	@Override
	public void onClick(View paramView) {

		switch (paramView.getId()) {
		case R.id.acc_tickleqlogin_resetGes:
			checkPasswordStatus();
			break;
		case R.id.acc_tickleqlogin_switchUser:
			// 切换账号
			Bundle bundle = BundleFactory.newBundle();
			// Switching account opens LoginAct with clertData set to "0".
			bundle.putString("clertData", "0");
			IntentUtil.startActivityWithBundle(this, bundle, LoginAct.class);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			break;
		}

	}

	// 对activity进行初始化
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_gesture_view);
		// The order matters: bindEvent needs the lock view found by onPrepare, and initData writes
		// to the views it looked up.
		setSessionId(AnalyticsManager.getInstance().VERIFY_GESTURE_PAGE);
		onPrepare();
		bindEvent();
		initData();
	}

	// 忽略按键，不能退出该activity
	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		// Returning true consumes every key, including back. The screen can be left only by a
		// correct gesture, five wrong ones, switching account or the forgot-gesture flow.
		return true;
	}

}
