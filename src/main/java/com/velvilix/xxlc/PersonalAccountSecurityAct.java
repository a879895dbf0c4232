/*
 * Shows the account security screen: a dial whose pointer swings to a score built from the
 * logged-in user's bank card, trade password and gesture password state, plus rows that show each
 * item's status and lead to the pages that change it. onCreate finds the views, sets the scale
 * labels and pointer to their start angles, and animates the pointer to zero. Each onResume
 * recomputes the score from the application's login model, derives a timer period from it,
 * schedules a PersonalSecurityScoreTask on a daemon Timer and refreshes the status rows.
 * animatePercent lets classes in the same package drive the pointer animation. onReleaseResources
 * cancels the timer and drops view references.
 */
package com.velvilix.xxlc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.LoginModel;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DensityUtil;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;

import java.util.Timer;

/**
 * 安全账户页面
 */

public class PersonalAccountSecurityAct extends BaseActivity {

	/**
	 * Dial pointer image, rotated about its own left-bottom corner by initPointer and setPer, so
	 * onInit must find it before either of them runs.
	 */
	private ImageView dialImage = null;

	/**
	 * Pointer animation last built by setPer; it is rebuilt on every call, so each new target
	 * angle animates from -90 degrees again rather than from the previous angle.
	 */
	private Animation zhenAnimation;

	/**
	 * 银行卡绑定的状态文本
	 */
	private TextView cardStatusText;

	/**
	 * 交易密码设置状态文本
	 */
	private TextView payPwdStatusText;

	/**
	 * 电话认证，手机号码
	 */
	private TextView phoneText;

	/**
	 * 银行卡绑定ImageView
	 */
	private ImageView bindIcon;
	
	/**
	 * 支付设置图标
	 */
	private ImageView payPwdIcon;
	
	/**
	 * Gesture password row icon, switched between an arrow and an error image by
	 * refreshSecurityViews.
	 */
	private ImageView gesIcon;

	/**
	 * 灰色代表
	 */
	private String grayColor = "#949494";

	/**
	 * Colour for unset or unbound status text, while grayColor marks items that are set;
	 * onReleaseResources nulls both.
	 */
	private String redColor = "#f62e2a";

	/**
	 * 绑定银行卡安全分
	 */
	private int cardScore = 40;

	/**
	 * 基础分数
	 */
	private int baseScore = 20;

	/**
	 * 支付分数
	 */
	private int payPwdScore = 20;

	/**
	 * 手势密码状态
	 */
	private TextView gesStatusText;

	/**
	 * 手势密码分数
	 */
	private int gesScore = 20;

	Handler uiHandler = new PersonalSecurityHandler(this);
	
	/**
	 * Package-visible; onInit points it at the levelMarkText view, which setPerValue colours
	 * through its own lookup.
	 */
	TextView levelText;

	/**
	 * Copy of the application-wide login model; each method that reads it first fetches it again
	 * from ApkAppcation, so no stale copy is used.
	 */
	private LoginModel loginModel = null;

	private TextView titleText;

	private ImageView backIcon;

	/**
	 * Bank card row; it is also the click target that opens card binding while no card is bound.
	 */
	private View cardRow;

	/**
	 * Hint under the bank card row, made visible only while no card is bound.
	 */
	private View bindHintView;

	/**
	 * Sets up the pull-to-refresh scroll container: both pull directions are enabled, the header
	 * is white and the refresh indicators are hidden.
	 */
	private void registerScreenReceiver() {
		PullToRefreshScrollView ptrsv = (PullToRefreshScrollView)this.findViewById(R.id.account_security_page_pnlcontent);
		ptrsv.setMode(Mode.BOTH);
		ptrsv.setHeaderBackgroundColor(Color.WHITE);
		ptrsv.hideRefreshIndicators();
	}

	/**
	 * 具体分数对应的比例，便于计算动画指针
	 * 
	 * @param per
	 */
	private void setPer(float per) {
		Logger.debug(lastMessage, "setPer:" + per);
		try {
			this.zhenAnimation = null;
			// Maps 0 to 100 onto a half circle: the pointer starts at -90 degrees and ends at per
			// / 100 * 180 - 90, pivoting on its left-bottom corner. For example per 60 gives 108 -
			// 90 = 18 degrees, per 0 stays at -90 and per 100 reaches 90.
			this.zhenAnimation = new RotateAnimation(-90,
					(per / 100.0f) * 180 - 90, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1);
			this.zhenAnimation.setDuration(2000);// 设置动画持续时间
			// 设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
			this.zhenAnimation.setFillAfter(true);
			// Setting a new animation on the view supersedes the start pose from initPointer; if
			// this throws, setPerValue is skipped and the level texts keep their previous state.
			// The texts change at once, not when the 2 s swing ends.
			this.dialImage.setAnimation(this.zhenAnimation);
			setPerValue(per);
		} catch (Exception ex) {
			Logger.error(lastMessage, "setPer has error:" + ex.getMessage());
		}
	}

	/**
	 * 各个级别文本标签
	 */
	private void bindTextLabels() {
		// Only the scale marks level_2, level_5 and level_7 get words here; the other marks keep
		// whatever text they already have, and the remaining labels are status row captions.
		TextView lowLable = (TextView) this.findView(R.id.level_2);
		lowLable.setText(ConfigCache.getInstance().translate("low"));

		TextView middleLable = (TextView) this.findView(R.id.level_5);
		middleLable.setText(ConfigCache.getInstance().translate("middle"));

		TextView heightLable = (TextView) this.findView(R.id.level_7);
		heightLable.setText(ConfigCache.getInstance().translate("height"));
		
		TextView cardBind = (TextView) this.findView(R.id.bind_status_lable);
		cardBind.setText(ConfigCache.getInstance().translate("card_bind"));
		
		TextView phoneCertify = (TextView) this.findView(R.id.phone_status_lable);
		phoneCertify.setText(ConfigCache.getInstance().translate("phone_certify"));
		
		TextView authTradePwe = (TextView) this.findView(R.id.pay_status_lable);
		authTradePwe.setText(ConfigCache.getInstance().translate("auth_trade_pwe"));
		
		TextView gesLoginPassword = (TextView) this.findView(R.id.ges_status_lable);
		gesLoginPassword.setText(ConfigCache.getInstance().translate("ges_login_password"));
		
		TextView changeBankCard = (TextView) this.findView(R.id.change_bank_card_lable);
		changeBankCard.setText(ConfigCache.getInstance().translate("change_bank_card"));
		
		TextView tele = (TextView) this.findView(R.id.security_account_mobile);
		tele.setText(ConfigCache.getInstance().translate("tele"));
	}

	/**
	 * 显示等级
	 * 
	 */
	private void setPerValue(float curPer) {
		Logger.debug(lastMessage, "initPerValue:" + curPer);
		try {
			// Local variable, not the levelText field: it holds the perlv view, while the field
			// refers to levelMarkText.
			TextView levelText = (TextView) this.findView(R.id.perlv);
			TextView levelTips = (TextView) this
					.findView(R.id.account_security_degree_tips);
			TextView levelMarkText = (TextView) this
					.findView(R.id.levelMarkText);
			// Bands are upper-inclusive: 0 to 20 lowest, above 20 to 60 low, above 60 to 80
			// middle, above 80 to 100 high; a score of 40 fails the first test and lands in low. A
			// value below 0 or above 100 matches no band, leaving texts and colours unchanged.
			if (0 <= curPer && curPer <= 20) {
					levelText.setText(ConfigCache.getInstance().translate("less_low"));
					levelText.setTextColor(ColorCache.getInstance().parseColor("#eb392b"));
					levelMarkText.setTextColor(ColorCache.getInstance().parseColor("#eb392b"));
					levelTips.setText(ConfigCache.getInstance().translate("verylowsecurity_tips"));
			} else if (curPer <= 60) {
					levelText.setText(ConfigCache.getInstance().translate("low"));
					levelText.setTextColor(ColorCache.getInstance().parseColor("#f85d0f"));
					levelMarkText.setTextColor(ColorCache.getInstance().parseColor("#f85d0f"));
					levelTips.setText(ConfigCache.getInstance().translate("lowsecurity_tips"));
			} else if (curPer <= 80) {
					levelText.setText(ConfigCache.getInstance().translate("middle"));
					levelText.setTextColor(ColorCache.getInstance().parseColor("#ffae00"));
					levelMarkText.setTextColor(ColorCache.getInstance().parseColor("#ffae00"));
					levelTips.setText(ConfigCache.getInstance().translate("midsecurity_tips"));
			} else if (curPer <= 100) {
					levelText.setText(ConfigCache.getInstance().translate("height"));
					levelText.setTextColor(ColorCache.getInstance().parseColor("#00be7d"));
					levelMarkText.setTextColor(ColorCache.getInstance().parseColor("#00be7d"));
					levelTips.setText(ConfigCache.getInstance().translate("highsecurity_tips"));
			}
		} catch (Exception ex) {
			Logger.error(lastMessage, "initPerValue has error:" + ex.getMessage());
		}
	}

	/**
	 * Must run after onInit, because initPointer uses the dialImage field that onInit fills.
	 */
	private void initAnimations() {
		// 设置指针
		initPointer();
		// 设置数字
		initText();
	}

	/**
	 * 安全指针动画
	 */
	private void initPointer() {
		Logger.debug(lastMessage, "initZhen");
		try {
			// Sets the pointer's start pose: a 1 ms rotation to -90 degrees about the left-bottom
			// corner, held by fillAfter, combined with a fade in from fully transparent. The -90
			// matches the start angle that setPer later uses.
			AnimationSet animationSet = new AnimationSet(true);
			Animation rotate = new RotateAnimation(0, -90,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					1);
			rotate.setDuration(1);// 设置动画持续时间
			// 设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
			rotate.setFillAfter(true);

			Animation alphan = new AlphaAnimation(0, 1);
			alphan.setDuration(1);
			animationSet.addAnimation(rotate);
			animationSet.addAnimation(alphan);

			dialImage.setAnimation(animationSet);
		} catch (Exception ex) {
			Logger.error(lastMessage, "initZhen has error:" + ex.getMessage());
		}
	}

	/**
	 * 给数字初始化，并通过动画显示出来
	 */
	private void initText() {
		Logger.debug(lastMessage, "initText");
		try {
			// The wait drawable is decoded only to measure its height, which all eight scale
			// labels then copy.
			Bitmap waitImg = BitmapFactory.decodeResource(getResources(),
					R.drawable.wait);

			TextView level1 = (TextView) this.findView(R.id.level_1);
			TextView level2 = (TextView) this.findView(R.id.level_2);
			TextView level3 = (TextView) this.findView(R.id.level_3);
			TextView level4 = (TextView) this.findView(R.id.level_4);
			TextView level5 = (TextView) this.findView(R.id.level_5);
			TextView level6 = (TextView) this.findView(R.id.level_6);
			TextView level7 = (TextView) this.findView(R.id.level_7);
			TextView level8 = (TextView) this.findView(R.id.level_8);

			level1.setHeight(waitImg.getHeight());
			level2.setHeight(waitImg.getHeight());
			level3.setHeight(waitImg.getHeight());
			level4.setHeight(waitImg.getHeight());
			level5.setHeight(waitImg.getHeight());
			level6.setHeight(waitImg.getHeight());
			level7.setHeight(waitImg.getHeight());
			level8.setHeight(waitImg.getHeight());
			// Top padding in pixels per screen density, tested from the highest bucket down: above
			// 600 dpi, above 420, above 300, then the rest; a 480 dpi screen takes the second
			// branch. In every bucket the earlier labels get more padding and level_8 the least.
			if (DensityUtil.getDensityDpi(this) > 600) {
				level1.setPadding(0, 70, 0, 0);
				level2.setPadding(0, 70, 0, 0);
				level3.setPadding(0, 70, 0, 0);

				level4.setPadding(0, 45, 0, 0);

				level5.setPadding(0, 40, 0, 0);
				level6.setPadding(0, 35, 0, 0);
				level7.setPadding(0, 35, 0, 0);

				level8.setPadding(0, 20, 0, 0);

			} else if (DensityUtil.getDensityDpi(this) > 420) {
				level1.setPadding(0, 45, 0, 0);
				level2.setPadding(0, 45, 0, 0);
				level3.setPadding(0, 45, 0, 0);

				level4.setPadding(0, 30, 0, 0);

				level5.setPadding(0, 25, 0, 0);
				level6.setPadding(0, 20, 0, 0);
				level7.setPadding(0, 20, 0, 0);

				level8.setPadding(0, 15, 0, 0);

			} else if (DensityUtil.getDensityDpi(this) > 300) {
				level1.setPadding(0, 30, 0, 0);
				level2.setPadding(0, 30, 0, 0);
				level3.setPadding(0, 25, 0, 0);

				level4.setPadding(0, 18, 0, 0);

				level5.setPadding(0, 15, 0, 0);
				level6.setPadding(0, 10, 0, 0);
				level7.setPadding(0, 10, 0, 0);

				level8.setPadding(0, 5, 0, 0);

			} else {
				level1.setPadding(0, 20, 0, 0);
				level2.setPadding(0, 20, 0, 0);
				level3.setPadding(0, 18, 0, 0);

				level4.setPadding(0, 12, 0, 0);

				level5.setPadding(0, 10, 0, 0);
				level6.setPadding(0, 7, 0, 0);
				level7.setPadding(0, 7, 0, 0);

				level8.setPadding(0, 0, 0, 0);

			}
			// Each label is turned once to a fixed angle about its left-bottom corner, spreading
			// the eight marks around the arc at -95, -36, -18, 18, 36, 54, 72 and 90 degrees.
			RotateAnimation levelAnimation1 = new RotateAnimation(0, -95,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					1);
			RotateAnimation levelAnimation2 = new RotateAnimation(0, -36,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					1);
			RotateAnimation levelAnimation3 = new RotateAnimation(0, -18,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					1);
			RotateAnimation levelAnimation4 = new RotateAnimation(0, 18,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					1);
			RotateAnimation levelAnimation5 = new RotateAnimation(0, 36,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					1);
			RotateAnimation levelAnimation6 = new RotateAnimation(0, 54,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					1);
			RotateAnimation levelAnimation7 = new RotateAnimation(0, 72,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					1);
			RotateAnimation levelAnimation8 = new RotateAnimation(0, 90,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					1);

			// A 1 ms duration with fillAfter makes each rotation an immediate placement, not a
			// visible motion.
			levelAnimation1.setDuration(1);
			levelAnimation2.setDuration(1);
			levelAnimation3.setDuration(1);
			levelAnimation4.setDuration(1);
			levelAnimation5.setDuration(1);
			levelAnimation6.setDuration(1);
			levelAnimation7.setDuration(1);
			levelAnimation8.setDuration(1);

			levelAnimation1.setFillAfter(true);
			levelAnimation2.setFillAfter(true);
			levelAnimation3.setFillAfter(true);
			levelAnimation4.setFillAfter(true);
			levelAnimation5.setFillAfter(true);
			levelAnimation6.setFillAfter(true);
			levelAnimation7.setFillAfter(true);
			levelAnimation8.setFillAfter(true);

			// 最后一个刻度动画的监听器
			levelAnimation8.setAnimationListener(new PersonalSecurityAnimationListener(this,level1,level2,level3,level4,level5,level6,level7,level8));

			// The animations run when each label is next drawn; only level_8's carries the
			// listener, which was given all eight labels.
			level1.setAnimation(levelAnimation1);
			level2.setAnimation(levelAnimation2);
			level3.setAnimation(levelAnimation3);
			level4.setAnimation(levelAnimation4);
			level5.setAnimation(levelAnimation5);
			level6.setAnimation(levelAnimation6);
			level7.setAnimation(levelAnimation7);
			level8.setAnimation(levelAnimation8);
		} catch (Exception ex) {
			Logger.error(lastMessage, "initText has error:" + ex.getMessage());
		}
	}

	/**
	 * 刷新安全视图数据
	 */
	private void refreshSecurityViews() {
		Logger.debug(lastMessage, "setInitViewData");

		try {
			// Returns without changes when these views are missing, for example after
			// onReleaseResources has nulled them.
			if (this.gesStatusText == null || this.gesIcon == null || this.payPwdStatusText == null || this.payPwdIcon == null || this.phoneText == null || this.bindIcon == null)
			{
				return ;
			}
			// Fetched again on each refresh so values changed elsewhere since the last resume are
			// shown.
			this.loginModel = ApkAppcation.getInstance().getLoginModel();
			if (this.loginModel.isGesSwitch()) {
				this.gesStatusText
						.setText(ConfigCache.getInstance().translate("security_update"));
				this.gesStatusText.setTextColor(ColorCache.getInstance().parseColor(grayColor));
				this.gesIcon
						.setImageResource(R.drawable.security_account_right);
			} else {
				this.gesStatusText
						.setText(ConfigCache.getInstance().translate("security_unset"));
				this.gesStatusText.setTextColor(ColorCache.getInstance().parseColor(redColor));
				this.gesIcon.setImageResource(R.drawable.security_account_error);
			}
			// A null card bean counts as no trade password, the same as getIsSetPaypwd() returning
			// anything but 1.
			if (this.loginModel.getMyCardsBean() != null
					&& this.loginModel.getMyCardsBean().getIsSetPaypwd() == 1) {
				this.payPwdStatusText
						.setText(ConfigCache.getInstance().translate("security_update"));
				this.payPwdStatusText.setTextColor(ColorCache.getInstance().parseColor(grayColor));
				this.payPwdIcon.setImageResource(R.drawable.pay_arrow);
			} else {
				this.payPwdStatusText
						.setText(ConfigCache.getInstance().translate("security_unset"));
				this.payPwdStatusText.setTextColor(ColorCache.getInstance().parseColor(redColor));
				this.payPwdIcon
						.setImageResource(R.drawable.pay_error);
			}
			// The phone number is shown as given, always in grey; it has no unset state here.
			this.phoneText.setText(this.loginModel.getPhone());
			this.phoneText.setTextColor(ColorCache.getInstance().parseColor(grayColor));
			// 如果绑定银行卡，显示银行卡，否则显示未绑定
			if (this.loginModel.getMyCardsBean() != null
					&& this.loginModel.getMyCardsBean().getList() != null
					&& this.loginModel.getMyCardsBean().getList().size() > 0) {
				// Bound means at least one card in the list; a null bean, a null list or an empty
				// list all count as unbound. The row background is set white only in this bound
				// branch.
				this.cardStatusText
						.setText(ConfigCache.getInstance().translate("security_bind"));
				this.cardRow.setBackgroundColor(Color.WHITE);
				this.cardStatusText.setTextColor(ColorCache.getInstance().parseColor(grayColor));
				this.bindIcon.setImageResource(R.drawable.ic_arrow);
				this.bindHintView.setVisibility(View.GONE);
			} else {
				this.cardStatusText
						.setText(ConfigCache.getInstance().translate("security_unbind"));
				this.cardStatusText.setTextColor(ColorCache.getInstance().parseColor(redColor));
				this.bindIcon
						.setImageResource(R.drawable.bank_error);
				this.bindHintView.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {
			Logger.error(lastMessage, "setInitViewData has error:"
					+ ex.getMessage());
		}
	}

	/**
	 * Score is the base 20, plus 40 with at least one bound card, plus 20 with a trade password,
	 * plus 20 with gesture login on, so it ranges from 20 to 100; a card and trade password
	 * without gesture gives 20 + 40 + 20 = 80. If reading the login model throws, the points added
	 * so far are returned, never less than the base.
	 */
	private int getSecurityDegress()
	{
		int degress = this.baseScore;
		try {
			// 等级
			this.loginModel = ApkAppcation.getInstance().getLoginModel();
			// 银行账户信息
			if (this.loginModel.getMyCardsBean() != null
					&& this.loginModel.getMyCardsBean().getList() != null
					&& this.loginModel.getMyCardsBean().getList().size() > 0) {
				degress += this.cardScore;
			}
			if (this.loginModel.getMyCardsBean() != null
					&& this.loginModel.getMyCardsBean().getIsSetPaypwd() == 1) {
				degress += this.payPwdScore;
			}
			if (this.loginModel.isGesSwitch()) {
				degress += this.gesScore;
			}
		} catch (Exception ex) {
			Logger.error(lastMessage, "getSecurityScore has error:" + ex.getMessage());
		}
		Logger.debug(lastMessage, "getSecurityScore:" + degress);
		return degress;
		
	}
	
	/**
	 * Score from the last onResume, set before the timer is scheduled; package-visible.
	 */
	int securityScore;
	/**
	 * Timer period in ms, 2000 / securityScore with integer division: 20 points gives 100 ms, 60
	 * gives 33 ms, 100 gives 20 ms. The base score keeps the divisor above zero.
	 */
	private int refreshPeriod;
	/**
	 * 启动定时动画
	 * 
	 */
	private void startRefreshTimer() {
		// 刷新间隔由总分动态计算
		this.timer = new Timer(true);
		// Daemon Timer, so it does not hold the process open; first run after 100 ms, then every
		// refreshPeriod ms. The field is overwritten, so any earlier timer must be cancelled
		// before this call.
		timer.schedule(new PersonalSecurityScoreTask(this), 100, this.refreshPeriod);
	}

	private void showCallServiceDialog() {
		// The prompt's {1} placeholder is replaced by the translated tele text; the dial listener
		// receives this activity.
		ConfirmDialog.show(this, ConfigCache.getInstance()
				.translate("call_up_service_phone")
				.replace("{1}", ConfigCache.getInstance().translate("tele")),
				ConfigCache.getInstance().translate("dial"),
				ConfigCache.getInstance().translate("cancel"), false,
				new PersonalSecurityDialListener(PersonalAccountSecurityAct.this));
	}

	@Override
	public void onInit() {
		Logger.debug(lastMessage, "initView");
		// All lookups share one try block, so a failure part way leaves later fields null;
		// refreshSecurityViews checks several of them before use.
		try {
			// 下拉刷新控件
			registerScreenReceiver();

			// 设置刻度
			this.dialImage = (ImageView) this.findView(R.id.dialImage);

			// 标题信息
			this.titleText = (TextView) this.findView(R.id.base_act_titletext);
			this.titleText.setText(ConfigCache.getInstance().translate("account_security"));
			this.backIcon = (ImageView) this.findView(R.id.titleBackImage);

			// 标题右侧帮助按钮
			this.findView(R.id.actHelpButton).setVisibility(View.VISIBLE);
			// The help button is shown in the title bar and the info button hidden.
			this.findView(R.id.base_act_titleinfobutton).setVisibility(View.GONE);

			// 绑定标题返回按钮
			this.backIcon.setImageResource(R.drawable.icon_back);
			this.backIcon.setVisibility(View.VISIBLE);

			// 银行卡绑定状态
			this.cardStatusText = (TextView) this.findView(R.id.bankcard_status_unbind);
			// 交易密码状态
			this.payPwdStatusText = (TextView) this.findView(R.id.pay_status_unset);
			// 手势密码状态
			this.gesStatusText = (TextView) this.findView(R.id.ges_status_unset);
			// 账户安全等级文本
			this.levelText = (TextView) this.findView(R.id.levelMarkText);
			// 电话认证号码
			this.phoneText = (TextView) this.findView(R.id.securityPhoneEdit);
			// 银行卡绑定图标
			this.bindIcon = (ImageView) this.findView(R.id.bank_icon);
			// 交易密码图标
			this.payPwdIcon = (ImageView) this.findView(R.id.pay_icon);
			// 手势密码图标
			this.gesIcon = (ImageView) this.findView(R.id.ges_icon);

			this.bindHintView = this.findView(R.id.bankcard_status_unbind_value);
			this.cardRow = this.findView(R.id.layoutBind);
			
			bindTextLabels();
		} catch (Exception ex) {
			Logger.error(lastMessage, "initView has error:" + ex.getMessage());
		}
	}

	@Override
	public void onReleaseResources() {
		try {
			// Base cleanup runs first; cancelling the timer here stops the scheduled task once the
			// views are dropped.
			super.onReleaseResources();
			// 释放资源
			this.titleText = null;
			this.cardStatusText = null;
			this.payPwdStatusText = null;
			this.gesStatusText = null;

			this.bindIcon = null;
			this.payPwdIcon = null;
			this.gesIcon = null;

			this.grayColor = null;
			this.redColor = null;
			this.backIcon = null;
			if (this.timer != null) {
				this.timer.cancel();
				this.timer = null;
			}
		} catch (Exception ex) {
			Logger.error(this.lastMessage, "clear has error:" + ex.getMessage());
		}
	}

	@Override
	public void onClick(View v)
	{
		try {
			switch (v.getId()) {
			case (R.id.backIcon):
				// A broadcast with the load-account action goes out before the screen is left.
				BroadcastSender.sendBroadcast(this.activity, "com.velvilix.xxlc.loadaccount");
				this.goBack();
				break;
			case (R.id.actHelpButton):
				Bundle bundle = BundleFactory.newBundle();
				bundle.putString("key", "help");
				bundle.putString("page", "gengduo_zhanghuanquan");
				// Opens the help web page; the key and page values pick which help content is
				// shown, and the screen slides up.
				IntentUtil.startActivityWithBundle(this, bundle, WebViewAct.class);
				this.overridePendingTransition(R.anim.slide_up_act,R.anim.slide_stay_alpha_0at05);
				break;
			case (R.id.pay_contents):
				this.loginModel = ApkAppcation.getInstance().getLoginModel();
				// Trade password setup needs a bound card: with none the user goes to card
				// binding, otherwise to verify an existing trade password or to set a new one.
				if (!(this.loginModel.getMyCardsBean() != null && this.loginModel.getMyCardsBean().getList() != null && this.loginModel.getMyCardsBean().getList().size() > 0)) {
					IntentUtil.startActivity(this, BindCardAct.class);
				} else {
					if (this.loginModel.getMyCardsBean().getIsSetPaypwd() == 1){
						IntentUtil.startActivity(this, VerifyPayPasswordAct.class);
					}else{
						IntentUtil.startActivity(this, SetTradePwdAct.class);
					}
				}
				break;
			case (R.id.contact_layout):
				this.showCallServiceDialog();
				break;
			case (R.id.layoutBind):
				this.loginModel = ApkAppcation.getInstance().getLoginModel();
				// The bank row acts only while no card is bound; with a card a click does nothing.
				if (!(this.loginModel.getMyCardsBean() != null && this.loginModel.getMyCardsBean().getList() != null && this.loginModel.getMyCardsBean().getList().size() > 0)) {
					IntentUtil.startActivity(this, BindCardAct.class);
				}
				break;
			case (R.id.ges_contents):
				Bundle bundle2 = BundleFactory.newBundle();
				bundle2.putString("key", "resetGesPw");
				// Gesture reset first passes through password verification, tagged with key
				// resetGesPw.
				IntentUtil.startActivityWithBundle(this, bundle2, VerifyPasswordAct.class);
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			Logger.error(this.lastMessage, "onClick has error:" + ex.getMessage());
		}
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		// Order matters: the layout must exist before onInit looks up views, onInit must fill
		// dialImage before initAnimations, and setPer(0) comes last so it replaces the start pose
		// animation with a swing that stays at -90 degrees.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.account_security);
		this.setPageKey("account_security_page");
		this.setPushInfo("More_security_enter", "More_security_exit", null);
		this.onInit();
		this.initAnimations();
		this.setPer(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
            // Cancel the previous timer so repeated resumes never leave two tasks scheduled.
            if (this.timer != null)
            {
            	this.timer.cancel();
            	this.timer = null;
            }
			// Flags and counter are reset before the new timer is scheduled.
			this.active = true;
			this.itimes = 0;
			// 非常关键，此参数变化，影响到后面的PersonalSecurityScoreTask
			this.securityScore = this.getSecurityDegress();
			// 根据总分动态计算刷新时间
			this.refreshPeriod = 2000 / this.securityScore;
            this.running = true;
			this.startRefreshTimer();
			// Rows are refreshed after scheduling; the task's first run waits 100 ms.
			this.refreshSecurityViews();
		} catch (Exception ex) {
			Logger.error(lastMessage, "onResume has error:" + ex.getMessage());
		}
	}
	
	// 供同包的其他类设置指针比例
	void animatePercent(float per)
	{
		// Package-visible entry to setPer for other classes in this package.
		this.setPer(per);
	}
	
	/**
	 * Counter reset to 0 on every resume; package-visible.
	 */
	int itimes = 0;
	/**
	 * Set true on every resume just before the timer is scheduled.
	 */
	boolean running = false;
	/**
	 * Current score timer, or null when none is scheduled; onResume and onReleaseResources cancel
	 * it.
	 */
	Timer timer = null;

	/**
	 * Set true on each resume; nothing in this class sets it false.
	 */
	boolean active = true;
}
