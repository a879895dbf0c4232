/*
 * Settings screen with a gesture-password switch and rows for changing the gesture, login and
 * payment passwords and for push settings. onCreate registers a broadcast receiver, then onInit
 * finds the views, then initData reads the switch state from the login model. Tapping a gesture
 * row records the intended action in pendingPwAction and sends a password-status request. Tapping
 * the payment row sends a bound-card request. onSuccess tells the two replies apart by their bean
 * type and either opens a verification screen or shows a prompt dialog. goBack posts two
 * shelf-refresh events on the EventBus.
 */
package com.velvilix.xxlc;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.PasswordStatusBean;
import com.velvilix.bean.ResMyCardsBean;
import com.velvilix.bean.ActionInfo;
import com.velvilix.config.ApiPaths;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.UrlBuilder;

import de.greenrobot.event.EventBus;

/**
 * 更多设置
 */
public class SettingAct extends BaseActivity {

	private TextView titleText;
	private ImageView gesSwitchIcon;
	private LinearLayout gesLayout;
	private ImageView helpIcon;
	private GesSuccessReceiver gesSuccessReceiver;
	/**
	 * Which gesture row started the pending password-status request: 0 for the switch row, 1 for
	 * the reset row. onClick sets it and onSuccess reads it. Any other value makes onSuccess start
	 * nothing.
	 */
	private int pendingPwAction;
	/**
	 * Starts as true. initData and refreshGesState keep it in step with the switch icon, and
	 * onSuccess passes it to VerifyPasswordAct as "status".
	 */
	private boolean gesSwitchOn = true;

	/**
	 * Fills the row labels with translated text looked up by key.
	 */
	private void registerScreenReceiver() {
		((TextView) findView(R.id.ges_lt)).setText(ConfigCache.getInstance()
				.translate("ges_login_password"));
		((TextView) findView(R.id.title_ges_text)).setText(ConfigCache
				.getInstance().translate("update_ges_password"));
		((TextView) findView(R.id.title_tv_password_text)).setText(ConfigCache
				.getInstance().translate("update_login_password"));
		((TextView) findView(R.id.title_pay_password_text)).setText(ConfigCache
				.getInstance().translate("update_pay_password"));
		((TextView) findView(R.id.title_push_text)).setText(ConfigCache
				.getInstance().translate("push_setting"));
		((TextView) findView(R.id.title_tv_password_text)).setText(ConfigCache.getInstance().translate("update_login_password"));
	}

	private void initRefreshView() {
		PullToRefreshScrollView scrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		// Mode.BOTH enables pulling from both the top and the bottom. The header takes a light
		// grey background and the indicators are hidden.
		scrollView.setMode(Mode.BOTH);
		scrollView.setHeaderBackgroundColor(ColorCache.getInstance().parseColor(
						"#e6e6e6"));
		scrollView.hideRefreshIndicators();
	}

	private void initData() {
		Logger.debug(lastMessage, "initData");
		try {
			titleText
					.setText(ConfigCache.getInstance().translate("setting"));
			// Without a login model, gesSwitchOn keeps its default true, and the icon and row stay
			// as the layout inflated them.
			if (null != ApkAppcation.getInstance().getLoginModel()){
				gesSwitchOn = ApkAppcation.getInstance().getLoginModel().isGesSwitch();
				if (gesSwitchOn) {
					gesSwitchIcon.setImageResource(R.drawable.on_switcher);
					gesLayout.setVisibility(View.VISIBLE);
				} else {
					gesSwitchIcon.setImageResource(R.drawable.off_switcher);
					gesLayout.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "initData has error:" + e.getMessage());
		}
	}

	private void registerListener() {
		Logger.debug(lastMessage, "registerListener");
		try {
			gesSuccessReceiver = new GesSuccessReceiver(this);
			IntentFilter intentFilter = new IntentFilter();
			// Only broadcasts with exactly this action string reach gesSuccessReceiver.
			intentFilter.addAction("com.velvilix.xxlc.check.setges.success");
			registerReceiver(gesSuccessReceiver, intentFilter);
		} catch (Exception e) {
			Logger.error(lastMessage, "registerListener has error:" + e.getMessage());
		}
	}

	/**
	 * 核对是否设置登录密码
	 * */
	private void checkGesPassword() {
		// The preRender parameter requests the password flag. The reply is parsed as
		// PasswordStatusBean, which is how onSuccess recognises it.
		String url = UrlBuilder.buildRegularUrl("/user/myBindCard", "&__preRender__=GetPwdflagQuicklogin");
		String pro = ConfigCache.getInstance().translate("exec_data");
		requestApi(url, pro, PasswordStatusBean.class);
	}
	
	/**
	 * 核对是否绑卡
	 */
	private void checkPayPassword() {
		// The reply is parsed as ResMyCardsBean, which sends onSuccess down the card and
		// payment-password branch.
		String url = UrlBuilder.buildRegularUrl("/user/myBindCard", ApiPaths.paypwdLockParam);
		String pro = ConfigCache.getInstance().translate("verify_cards");
		requestApi(url, pro, ResMyCardsBean.class);
	}

	/**
	 * 核对绑卡情况提示框
	 */
	private void showBindCardDialog() {
		ConfirmDialog.show(
				this,
				ConfigCache.getInstance().translate("bind_cards_tips"),
				ConfigCache.getInstance().translate("cancel"),
				ConfigCache.getInstance().translate("immediately_bind"),
				false, new SettingBindCardListener(this));
	}

	/**
	 * 设置交易密码提示框
	 */
	private void showSetTradePwdDialog() {
		ConfirmDialog
				.show(
						this,
						ConfigCache.getInstance().translate(
								"set_trade_pwd_war"),
						ConfigCache.getInstance().translate("cancel"),
						ConfigCache.getInstance().translate("setting"), false,
						new SettingTradePwdListener(this));
	}
	
	private void showSetLoginPwdDialog(){
		ConfirmDialog.show(
				activity,
				ConfigCache.getInstance().translate("set_login_password"),
				ConfigCache.getInstance().translate("cancel"),
				ConfigCache.getInstance().translate("setting"), false,
				new SettingFindPwdListener(this));
	}

	private void showPasswordLockDialog() {
		ConfirmDialog.showPromptDialog(
				this,
				ConfigCache.getInstance().translate("password_lock"),
				ConfigCache.getInstance().translate("reset_password"),
				false, new SettingAuthListener(this));
	}

	/**
	 * 成功
	 * 
	 * @param result
	 *            返回的对象
	 */
	@Override
	public void onSuccess(Object result) {
		super.onSuccess(result);
		// Card reply: an empty or null list shows the bind-card dialog. With cards and isSetPaypwd
		// 1, a lock flag of 1 shows the lock dialog and any other value opens
		// VerifyPayPasswordAct. Any isSetPaypwd other than 1 shows the set-trade-password dialog.
		// Example: 2 cards, isSetPaypwd 1, lock 0 opens VerifyPayPasswordAct.
		if (result instanceof ResMyCardsBean) {
			ResMyCardsBean bean = (ResMyCardsBean) result;
			if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
				if (bean.getIsSetPaypwd() == 1) {
					if (bean.getPlugin_getpaypwdlock() == 1) {
						showPasswordLockDialog();
					}else{
						IntentUtil.startActivity(this, VerifyPayPasswordAct.class);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				} else {
					showSetTradePwdDialog();
				}
			}else {
				showBindCardDialog();
			}
		} else if (result instanceof PasswordStatusBean) {
			PasswordStatusBean bean = (PasswordStatusBean) result;
			// An empty hasPwd and a hasPwd of "0" both lead to the set-login-password dialog. Any
			// other non-empty value counts as having a login password.
			if (com.velvilix.util.FormatUtils.isNotEmpty(bean.getHasPwd())) {
				if("0".equals(bean.getHasPwd())){
					showSetLoginPwdDialog();
				}else{
					// Example: after a tap on rl_ges_switch, pendingPwAction is 0, so
					// VerifyPasswordAct receives key "switchGes" together with the current switch
					// state. After a tap on ges_layout it receives "resetGesPw" instead.
					if (pendingPwAction == 0) {
						Bundle bundle = new Bundle();
						bundle.putString("key", "switchGes");
						bundle.putBoolean("status", gesSwitchOn);
						IntentUtil.startActivityWithBundle(this, bundle,VerifyPasswordAct.class);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					} else if (pendingPwAction == 1) {
						Bundle bundle = BundleFactory.newBundle();
						bundle.putString("key", "resetGesPw");
						IntentUtil.startActivityWithBundle(this, bundle,VerifyPasswordAct.class);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}

				}
			} else {
				showSetLoginPwdDialog();
			}
		}
	}

	/**
	 * 失败
	 * 
	 * @param error
	 *            返回的对象
	 */
	@Override
	public void onFailure(Object error) {
		super.onFailure(error);
		// Error display is left to the base class handleError.
		handleError(error);
	}

	@Override
	public void onInit() {
		Logger.debug(lastMessage, "initView");
		try {
			initRefreshView();

			titleText = (TextView) findView(R.id.title_text);
			findView(R.id.help_layout).setVisibility(View.VISIBLE);
			findView(R.id.next).setVisibility(View.GONE);
			// 帮助
			helpIcon = (ImageView) findView(R.id.help_img);
			helpIcon.setVisibility(View.VISIBLE);
			helpIcon.setImageResource(R.drawable.help);
			gesSwitchIcon = (ImageView) findView(R.id.ges_switch);
			gesLayout = (LinearLayout) findView(R.id.ges_layout);

			// Runs last, so that any view lookup failing above skips the label texts as well.
			registerScreenReceiver();
		} catch (Exception e) {
			Logger.error(lastMessage, "initView has error:" + e.getMessage());
		}
	}

	@Override
	public void goBack() {
		super.goBack();
		// 通知刷新货架数据
		ActionInfo event = new ActionInfo();
		// One event object is posted twice with action type 2: first for shelf "2000", then, after
		// its shelf id is overwritten, for shelf "3000".
		event.setActionType(2);
		event.setShelfId("2000");
		EventBus.getDefault().post(event);
		event.setActionType(2);
		event.setShelfId("3000");
		EventBus.getDefault().post(event);
		// Applied after super.goBack so that the exit slides out to the right.
		overridePendingTransition(0, R.anim.push_right_out);

	}
	
	@Override
	public void onReleaseResources() {
		super.onReleaseResources();
		// unregisterReceiver throws if the receiver was never registered, for example when
		// registerListener failed. The exception is swallowed so that the release continues.
		try {
			unregisterReceiver(gesSuccessReceiver);
		} catch (Exception e) {
		}
		titleText = null;
		gesSwitchIcon = null;
		gesLayout = null;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("onClick", "onClick");
		try {
			Bundle bundle;
			switch (v.getId()) {
			case R.id.back_view:
				goBack();
				break;
			case R.id.help_layout:
				bundle = new Bundle();
				bundle.putString("key", "help");
				bundle.putString("page", "gengduo_shezhi");
				IntentUtil.startActivityWithBundle(this, bundle,WebViewAct.class);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			case R.id.rl_ges_switch:
				// Set before the request so that the asynchronous onSuccess knows which screen to
				// open.
				pendingPwAction = 0;
				checkGesPassword();
				break;
			case R.id.ges_layout:
				pendingPwAction = 1;
				checkGesPassword();
				break;
			case R.id.password_layout:
				bundle = BundleFactory.newBundle();
				bundle.putString("updatePw", "updatePw");
				IntentUtil.startActivityWithBundle(this, bundle,FindPasswordAct.class);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			case R.id.rl_updatePayPw:
				// Only starts the card check; onSuccess decides what to show.
				checkPayPassword();
				break;
			case R.id.rl_push:
				IntentUtil.startActivity(this, PushAct.class);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			}
		} catch (Exception e) {
			Logger.error("onClick", "onClick has error:" + e.getMessage());
		}
	}
	
	final void refreshGesState() {
		// Re-reads the switch flag and updates row visibility, icon and gesSwitchOn together,
		// mirroring initData but without its null check on the login model.
		boolean switchOn = ApkAppcation.getInstance().getLoginModel().isGesSwitch();
		if (switchOn) {
			gesLayout.setVisibility(View.VISIBLE);
			gesSwitchIcon.setImageResource(R.drawable.on_switcher);
			gesSwitchOn = true;
		} else {
			gesLayout.setVisibility(View.GONE);
			gesSwitchIcon.setImageResource(R.drawable.off_switcher);
			gesSwitchOn = false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Only the getInstance call has an effect here; the getClass result is not used.
		com.velvilix.config.AnalyticsManager.getInstance().getClass();
		setPageKey("setting_page");

		// Order matters: initData needs titleText, gesSwitchIcon and gesLayout, which onInit
		// assigns. Run the other way round, initData would throw, and its catch would only log the
		// error.
		registerListener();
		onInit();
		initData();
	}
	
	@Override
	public void onNetworkUnavailable() {
		super.onNetworkUnavailable();
		// Shows the translated network error text on top of the base class handling.
		showErrorToast(ConfigCache.getInstance().translate("network_error4"));
	}

}
