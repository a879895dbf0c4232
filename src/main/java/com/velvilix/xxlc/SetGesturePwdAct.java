/*
 * Lets the user set a nine-dot gesture pattern by drawing it twice. GestureLockView reports the
 * start of a gesture, each selected dot and the finish to this activity. Until a first pattern is
 * stored, dots light up the small preview images and gesture starts post message 1 to the handler.
 * Patterns shorter than four dots are rejected. The first valid pattern is kept in firstPattern
 * and the second is compared with it index by index. A match saves the pattern in the login model,
 * sends broadcasts, opens the main tab screen if it is absent and goes back. The intent extras
 * decide whether the skip or back control is shown, and may carry a login bean that triggers a
 * red-packet dialog.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.agent.EventLogger;
import com.library.gesture.lockview.GestureFinishListener;
import com.library.gesture.lockview.GestureLockView;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResPassportLoginBean;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.RedPacketDialogs;
import com.velvilix.util.VibratorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置手势密码
 * 
 */
public class SetGesturePwdAct extends BaseActivity implements
		GestureFinishListener {

	// 手势密码对象
	private GestureLockView gestureLockView;
	/** 第一次绘制的手势密码 */
	private List<Integer> firstPattern = new ArrayList<Integer>();
	/** 第一次确认是否设置完成 */
	boolean firstPatternSet = false;
	// 标题
	private TextView titleView;
	// 提示
	private TextView hintView;
	// 重置按钮
	private TextView resetButton;
	// 震动
	private TranslateAnimation shakeAnimation;
	// Bundle
	private Bundle extras;
	// LoginBean
	private ResPassportLoginBean loginBean;

	// 九个点
	private ImageView dot0;
	private ImageView dot1;
	private ImageView dot2;
	private ImageView dot3;
	private ImageView dot4;
	private ImageView dot5;
	private ImageView dot6;
	private ImageView dot7;
	private ImageView dot8;

	/**
	 * Lists of different lengths never match; otherwise every index must agree. For example,
	 * [0,1,2,5] and [0,1,2,4] differ at index 3.
	 */
	private boolean isSamePattern(List<Integer> firstDrawPattern,
			List<Integer> secondDrawPattern) {
		boolean isSamePattern = false;
		if (firstDrawPattern.size() == secondDrawPattern.size()) {
			isSamePattern = true;
			for (int i = 0; i < firstDrawPattern.size(); i++) {
				if (firstDrawPattern.get(i) != secondDrawPattern.get(i)) {
					isSamePattern = false;
					break;
				}
			}
		}
		return isSamePattern;
	}

	private void applyLocalizedText() {
		((TextView) findView(R.id.tv_cannel)).setText(ConfigCache
				.getInstance().translate("cancel"));
		((TextView) findView(R.id.tv_next)).setText(ConfigCache.getInstance()
				.translate("jump"));
		((TextView) findView(R.id.tv_hint)).setText(ConfigCache.getInstance()
				.translate("draw_password"));
		((TextView) findView(R.id.tv_reset)).setText(ConfigCache.getInstance()
				.translate("reset"));
	}

	/**
	 * Moves from 50 to -50 px along X in 100 ms. A repeat count of 3 in reverse mode gives four
	 * passes, about 400 ms in total.
	 */
	private void initShakeAnimation() {
		/**
		 * 初始化震动动画
		 */
		shakeAnimation = new TranslateAnimation(50f, -50f, 0, 0);
		shakeAnimation.setInterpolator(new OvershootInterpolator());
		shakeAnimation.setDuration(100L);
		// 重复3次
		shakeAnimation.setRepeatCount(3);
		// 往返播放
		shakeAnimation.setRepeatMode(Animation.REVERSE);
	}

	/**
	 * Ids 0 to 8 map to dot0 through dot8, and any other id is ignored. The dot0 check covers all
	 * nine dots, because onInit assigns them together and onReleaseResources nulls them together.
	 */
	private void setDotImage(int id) {
		if (dot0 != null) {
			switch (id) {
			case 0:
				dot0.setImageResource(R.drawable.icon_gesture_dot_touch);
				break;
			case 1:
				dot1.setImageResource(R.drawable.icon_gesture_dot_touch);
				break;
			case 2:
				dot2.setImageResource(R.drawable.icon_gesture_dot_touch);
				break;
			case 3:
				dot3.setImageResource(R.drawable.icon_gesture_dot_touch);
				break;
			case 4:
				dot4.setImageResource(R.drawable.icon_gesture_dot_touch);
				break;
			case 5:
				dot5.setImageResource(R.drawable.icon_gesture_dot_touch);
				break;
			case 6:
				dot6.setImageResource(R.drawable.icon_gesture_dot_touch);
				break;
			case 7:
				dot7.setImageResource(R.drawable.icon_gesture_dot_touch);
				break;
			case 8:
				dot8.setImageResource(R.drawable.icon_gesture_dot_touch);
				break;
			}
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		Logger.debug(lastMessage, "initData");

		try {

			// The "check_set" branch and the default branch set the same state: skip visible, back
			// hidden.
			if ((extras != null && extras.containsKey("key"))
					&& "check_set".equals(extras.getString("key"))) {

				// 跳过手势密码
				findView(R.id.rl_right).setVisibility(View.VISIBLE);
				findView(R.id.iv_back).setVisibility(View.INVISIBLE);
			} else {

				findView(R.id.iv_back).setVisibility(View.INVISIBLE);
				findView(R.id.rl_right).setVisibility(View.VISIBLE);
			}

			// For "update_ges", this overrides the above. If the gesture switch is already on,
			// skip is hidden and back is shown.
			if ((extras != null && extras.containsKey("key"))
					&& "update_ges".equals(extras.getString("key"))) {

				LoginModel model = ApkAppcation.getInstance().getLoginModel();

				if (model != null && model.isGesSwitch()) {

					// 跳过手势密码
					findView(R.id.rl_right).setVisibility(View.INVISIBLE);
					findView(R.id.iv_back).setVisibility(View.VISIBLE);

				} else {
					// 跳过手势密码
					findView(R.id.rl_right).setVisibility(View.VISIBLE);
					findView(R.id.iv_back).setVisibility(View.INVISIBLE);
				}
			}

			// The dialog appears only when the bean's red packet exists and has an amount above 0;
			// the amount is passed as a string.
			if (extras != null && extras.containsKey("ResPassportLoginBean")) {

				// 登录对象
				loginBean = (ResPassportLoginBean) extras
						.getSerializable("ResPassportLoginBean");

				// 红包信息
				if (loginBean.getRedPacket() != null
						&& loginBean.getRedPacket().getAmount() > 0) {

					RedPacketDialogs.getInstance().showCongratsWithAnimation(this,
							new SetGesturePwdListener(this),
							loginBean.getRedPacket().getAmount() + "",
							loginBean.getRedPacket().getType());
				}
			}
		} catch (Exception e) {

			Logger.error(lastMessage,
					"initData has error:" + e.getMessage());
		}
	}

	/**
	 * Restores all nine previews to the transparent shape; onClick calls this on reset.
	 */
	final void resetAllDots() {

		if (dot0 != null) {

			dot0.setImageResource(R.drawable.shape_transparent_normal);
			dot1.setImageResource(R.drawable.shape_transparent_normal);
			dot2.setImageResource(R.drawable.shape_transparent_normal);
			dot3.setImageResource(R.drawable.shape_transparent_normal);
			dot4.setImageResource(R.drawable.shape_transparent_normal);
			dot5.setImageResource(R.drawable.shape_transparent_normal);
			dot6.setImageResource(R.drawable.shape_transparent_normal);
			dot7.setImageResource(R.drawable.shape_transparent_normal);
			dot8.setImageResource(R.drawable.shape_transparent_normal);

		}
	}

	/**
	 * 跳转绑卡页面
	 */
	private void navigateToBindCards() {
		// Opens card binding only when extras has a "bindCards" key.
		if (extras != null && extras.containsKey("bindCards")) {
			IntentUtil.startActivity(activity, BindCardAct.class);
			overridePendingTransition(R.anim.anim_slide_in_left,
					R.anim.anim_slide_in_right);
		}
	}

	/**
	 * The handler is bound to this activity and receives message 1 from onGestureStart.
	 * onReleaseResources nulls it, so later gesture starts post nothing.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new SetGesturePwdHandler(this);

	/**
	 * 监听
	 */
	@Override
	public void onGestureFinish(boolean success, List<Integer> dots) {

		Logger.debug(lastMessage, "OnGestureFinish");
		try {

			// A pattern under four dots only shows a toast and vibrates; firstPattern is
			// unchanged, so it counts as neither attempt.
			if (dots.size() < 4) {

				/** 连接的点小于4个，提示重绘 */
				showToast(ConfigCache.getInstance().translate("less_four_p"));

				/** 震动提示 */
				VibratorHelper.vibrate();

			} else {

				// An empty firstPattern marks the first attempt. Setting firstPatternSet stops dot
				// previews and handler messages for later draws.
				if (firstPattern.size() < 1) {

					/** 第一次设置 */
					firstPatternSet = true;
					/** 添加第一次绘制的手势 */
					firstPattern.addAll(dots);

					/** 显示重绘界面 */
					hintView.setText(ConfigCache.getInstance().translate(
							"draw_ges_again"));

					/** 显示重置按钮 */
					resetButton.setVisibility(View.VISIBLE);

				} else {

					/** 第二次设置,再次绘制的手势 */
					boolean isPatternSame = isSamePattern(firstPattern, dots);
					// On a mismatch firstPattern is kept, so each retry is compared with the same
					// first pattern until reset.
					if (isPatternSame) {
						// 手势密码设置成功

						// 埋点－－手势密码设置成功
						EventLogger.logEvent(this, "set_guesture_success",
								null);

						showToast(ConfigCache.getInstance().translate(
								"ges_pw_set_sucess"));

						LoginModel model = ApkAppcation.getInstance()
								.getLoginModel();

						model.setGesSwitch(true);

						// Stored in List.toString form; for example, dots 0, 4, 8, 5 become "[0,
						// 4, 8, 5]".
						model.setGesPassword(dots.toString());

						ApkAppcation.getInstance().setLoginModel(model);

						// 通知手势密码设置成功
						BroadcastSender.sendBroadcast(this,
								"com.velvilix.xxlc.check.setges.success");

						// 设置为已经登录状态
						BroadcastSender.sendBroadcast(this,
								"com.velvilix.xxlc.login");

						// 启动主页
						if (!ActivityStack.getInstance().hasActivity(
								TabHostAct.class)) {

							// TabHostAct is started only if it is not already on the stack.
							IntentUtil.startActivity(this, TabHostAct.class);
						}

						// May open card binding before this screen closes.
						navigateToBindCards();

						/** 退出 */
						goBack();

					} else {
						/** 提示两次不一致 */
						hintView.setText(ConfigCache.getInstance().translate(
								"not_same_ges"));

						/** 播放动画提示震动 */
						hintView.startAnimation(shakeAnimation);
						/** 震动提示 */
						VibratorHelper.vibrate();
					}
				}

			}

		} catch (Exception e) {

			Logger.error(lastMessage,
					"OnGestureFinish has error:" + e.getMessage());

		}

	}

	/**
	 * 激活
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setgesturepassword);

		setPageKey("set_gesture_page");

		// Names the analytics events for entering and leaving this page.
		setPushInfo("set_guesture_enter", "set_guesture_exit", (String) null);

		// 初始化
		onInit();
		// 初始化数据
		initData();
	}

	/**
	 * 绘制操作
	 */
	@Override
	public void onGestureStart() {

		// Only the first drawing posts to the handler.
		if (!firstPatternSet) {

			if (handler != null) {

				handler.sendEmptyMessage(1);
			}
		}
	}

	/**
	 * 更新九宫格
	 */
	@Override
	public void onDotSelected(int id) {

		// Dots light the preview only during the first drawing.
		if (!firstPatternSet) {

			setDotImage(id);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returns false without calling super, so this override handles no key itself.
		return false;
	}

	/**
	 * 监听事件
	 */
	@Override
	public void onClick(View view) {

		Logger.debug(lastMessage, "onClick");

		try {

			switch (view.getId()) {

			// 跳过
			case R.id.rl_right:

				// If "skip" is present and false, the gesture check screen opens. Otherwise, with
				// "bindCards" present, the skip is logged and card binding opens. Every path then
				// finishes with a slide out upward.
				if (extras != null) {

					if (extras.containsKey("skip")
							&& !extras.getBoolean("skip")) {

						IntentUtil.startActivity(activity,
								VerifyInputGesPasswordAct.class);
						overridePendingTransition(R.anim.anim_slide_in_top2,
								R.anim.anim_slide_in_right);

					} else if (extras.containsKey("bindCards")) {

						EventLogger.logEvent(this, "set_guesture_skip", null);

						navigateToBindCards();
					}
				}

				finish();
				overridePendingTransition(0, R.anim.anim_slide_out_top3);

				break;

			// 取消
			case R.id.tv_cannel:
				goBack();
				break;

			/** 重绘解锁图案 */
			case R.id.tv_reset:
				/** 清空集合 */
				firstPattern.clear();
				// Reset restores the first-draw state: empty pattern, first hint, hidden reset
				// button and cleared gesture view.
				hintView.setText(ConfigCache.getInstance().translate(
						"draw_password"));

				/** 隐藏按钮 */
				resetButton.setVisibility(View.INVISIBLE);

				/** 清空手势密码图案 */
				gestureLockView.clearGesture();

				resetAllDots();
				// Re-enables dot previews and handler messages for the next draw.
				firstPatternSet = false;
				break;
			}

		} catch (Exception e) {

			Logger.error(lastMessage,
					"onClick has error:" + e.getMessage());
		}
	}

	/**
	 * 销毁
	 */
	@Override
	public void onReleaseResources() {

		try {

			super.onReleaseResources();

			// The list is emptied before its reference is dropped.
			firstPattern.clear();

			firstPattern = null;

			titleView = null;
			hintView = null;
			resetButton = null;
			extras = null;

			gestureLockView = null;

			dot0 = null;
			dot1 = null;
			dot2 = null;
			dot3 = null;
			dot4 = null;
			dot5 = null;
			dot6 = null;
			dot7 = null;
			dot8 = null;

			handler = null;

		} catch (Exception e) {

			Logger.error(lastMessage, "clear has error:" + e.getMessage());
		}
	}

	/**
	 * 初始化
	 */
	@Override
	public void onInit() {

		Logger.debug(lastMessage, "initView");

		try {

			// extras is read here because initData and onClick depend on it; it is null when the
			// intent carries no extras.
			extras = getIntent().getExtras();

			// 标题
			titleView = (TextView) findView(R.id.tv_title);

			// 标题
			titleView.setText(ConfigCache.getInstance().translate(
					"set_ges_password"));

			// 9个点
			dot0 = (ImageView) findView(R.id.iv_dot0);
			dot1 = (ImageView) findView(R.id.iv_dot1);
			dot2 = (ImageView) findView(R.id.iv_dot2);
			dot3 = (ImageView) findView(R.id.iv_dot3);
			dot4 = (ImageView) findView(R.id.iv_dot4);
			dot5 = (ImageView) findView(R.id.iv_dot5);
			dot6 = (ImageView) findView(R.id.iv_dot6);
			dot7 = (ImageView) findView(R.id.iv_dot7);
			dot8 = (ImageView) findView(R.id.iv_dot8);

			// 提示
			hintView = (TextView) findView(R.id.tv_hint);

			// 重置
			resetButton = (TextView) findView(R.id.tv_reset);

			// 手势密码对象
			gestureLockView = (GestureLockView) findViewById(R.id.view);
			// This activity becomes the finish listener. The outer ring is grey via ColorCache;
			// touched rings, lines and error states are red, and the inner ring is transparent at
			// rest.
			gestureLockView.setOnGestureFinishListener(this);
			gestureLockView.setOutCycleNormal(ColorCache.getInstance()
					.parseColor("#bcbcbc"));
			gestureLockView.setOutCycleOnTouch(Color.RED);
			gestureLockView.setLineColor(Color.RED);
			gestureLockView.setInnerCycleNormal(Color.TRANSPARENT);
			gestureLockView.setInnerCycleTouched(Color.RED);
			gestureLockView.setInnerCycleErrorColor(Color.RED);
			gestureLockView.setErrorColor(Color.RED);

			// The shake animation must exist before a mismatch calls startAnimation on the hint.
			initShakeAnimation();

			applyLocalizedText();

		} catch (Exception e) {

			Logger.error(lastMessage, "initView has error:" + e.getMessage());

		}

	}

	/**
	 * 返回上一页
	 * 
	 */
	@Override
	public void goBack() {

		// Exits with a slide out to the right and no enter animation.
		super.goBack();

		// 转场动画
		overridePendingTransition(0, R.anim.anim_slide_out_right);
	}

	/**
	 * 返回上一页
	 * 
	 */
	@Override
	public void onBackPressed() {
		// Delegates to the default back behaviour without the custom transition used in goBack.
		super.onBackPressed();
	}
}
