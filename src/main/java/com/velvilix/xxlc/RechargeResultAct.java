/*
 * Shows the outcome of a recharge order. It starts on a loading layout and reads the recharge
 * response passed in the intent extras. A response with code 400 shows the failure layout at once.
 * A response that carries an order id has that id kept, shows a countdown text and starts a
 * one-second timer. loadRechargeResult asks the recharge detail API about one order, and onSuccess
 * or onFailure then swap the loading layout for the success, processing or failure layout. The
 * status field (0 loading, 1 failure, 2 detail received) is shared by setStatus, onClick and
 * onKeyDown to decide whether help, records and the back key do anything. onCreate must run onInit
 * before initData, because initData uses the views that onInit looks up.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResContent;
import com.velvilix.bean.ResRechargeBean;
import com.velvilix.bean.ResRechargeDetailBean;
import com.velvilix.config.ApiPaths;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.EventTracker;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.RedPacketDialogs;
import com.velvilix.util.UrlBuilder;

import java.util.Timer;

public class RechargeResultAct extends BaseActivity {

	/**
	 * The result panels never show together: once a result is known, the code hides loadingLayout
	 * and makes exactly one of the other three visible.
	 */
	private RelativeLayout loadingLayout, successLayout, failureLayout,
			processingLayout;
	private TextView promptText, messageText, amountText;// 确认信息、错误信息、充值金额
	String orderId;
	/**
	 * Created in initData; startCountdown only schedules on it when it is non-null.
	 */
	Timer countdownTimer = null;
	private Bundle extras;
	/**
	 * Stays -1 until initData calls setStatus(0); becomes 1 on every failure path and 2 once a
	 * detail response arrives.
	 */
	private int status = -1;
	private Button continueButton, completedButton, rechargeAgainButton,
			doneButton;
	TextView countdownText;
	/**
	 * Put into the {1} placeholder of the countdown text, so with 5 the text reads "...5...".
	 */
	int countdownSeconds = 5;
	/**
	 * Filled from the "isFirstRecharge" extra; only the value 1 lets onSuccess show the
	 * first-recharge red packet dialog.
	 */
	private int isFirstRecharge;// 判断是否首次充值

	Handler handler = new RechargeResultHandler(this);

	/**
	 * 设置页面文字
	 */
	private void registerScreenReceiver() {
		// id = page_title
		((TextView) findView(R.id.page_title)).setText(ConfigCache
				.getInstance().translate("recharge_records"));
		// id = dialogtext5
		((TextView) findView(R.id.dialogtext5)).setText(ConfigCache
				.getInstance().translate("dialog_prompt"));
		// id = amount_title
		((TextView) findView(R.id.amount_title)).setText(ConfigCache
				.getInstance().translate("recharge_success"));
		// id = amount_end
		((TextView) findView(R.id.amount_end)).setText(ConfigCache
				.getInstance().translate("yuan"));
		// id = allocate_and_out_success
		((Button) findView(R.id.allocate_and_out_success))
				.setText(ConfigCache.getInstance().translate(
						"continue_recharge"));
		// id = succ_btn
		((Button) findView(R.id.succ_btn)).setText(ConfigCache.getInstance()
				.translate("completed"));
		// id = error_title
		((TextView) findView(R.id.error_title)).setText(ConfigCache
				.getInstance().translate("rechargeing"));
		// id = mtitle
		((TextView) findView(R.id.mtitle)).setText(ConfigCache.getInstance()
				.translate("recharge_failure"));
		// id = retry_btn
		((Button) findView(R.id.retry_btn)).setText(ConfigCache.getInstance()
				.translate("recharge_again"));
		// id = recharge_waiting_title
		((TextView) findView(R.id.recharge_waiting_title))
				.setText(ConfigCache.getInstance().translate("recharge_waiting"));
		// id = recharge_waiting_desc
		((TextView) findView(R.id.recharge_waiting_desc)).setText(ConfigCache
				.getInstance().translate("recharge_waiting_tips"));
		// id = complete_btn
		((Button) findView(R.id.complete_btn)).setText(ConfigCache.getInstance()
				.translate("completed"));
	}

	/**
	 * 设置状态
	 */
	private void setStatus(int status) {
		Logger.debug(lastMessage, "setStatus status:" + status);
		try {
			this.status = status;
			// A positive status shows the help bar and makes this activity the click listener for
			// the title and help icon. Those clicks therefore only reach onClick after a failure
			// or a detail response. Status 0 hides the bar with INVISIBLE, which keeps its space
			// in the layout.
			if (this.status > 0) {
				// id = title_help_top
				findView(R.id.title_help_top).setVisibility(View.VISIBLE);
				// id = page_title
				findView(R.id.page_title).setOnClickListener(this);
				// id = iv_help
				findView(R.id.iv_help).setOnClickListener(this);
			} else {
				// id = title_help_top
				findView(R.id.title_help_top).setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "setStatus has error:" + e.getMessage());
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Logger.debug(lastMessage, "initData");
		try {
			// The timer is created before any branch runs, so it exists when startCountdown
			// schedules on it.
			countdownTimer = new Timer();
			extras = getIntent().getExtras();
			// id = message_back
			findView(R.id.message_back).setVisibility(View.INVISIBLE);
			loadingLayout.setVisibility(View.VISIBLE);
			// Starts in the loading state, so the back key is ignored and help and title clicks
			// are not wired until a result arrives.
			setStatus(0);
			if (extras != null) {
				if (extras.containsKey("bean")) {
					ResRechargeBean bean = (ResRechargeBean) extras
							.getSerializable("bean");
					// Code 400 counts as an immediate failure, and no detail request is made for
					// it.
					if (bean != null && bean.getCode() == 400) {
						if (FormatUtils.isEmpty(bean.getMsg())) {
						}
						// 事件统计
						EventTracker.getInstance().sendRechargeResponse(this,
								bean.getCode() + "", bean.getMsg() + "",
								"");
						setStatus(1);
						loadingLayout.setVisibility(View.GONE);
						failureLayout.setVisibility(View.VISIBLE);
						// If errorMap holds the response message as a key, the mapped text is
						// shown; otherwise the raw message is shown.
						if (ConfigCache.getInstance().getErrorMap()
								.containsKey(bean.getMsg())) {
							if (loadingLayout != null) {
								messageText.setText(ConfigCache.getInstance()
										.getErrorMap().get(bean.getMsg()));
							}
						} else {
							if (messageText != null) {
								messageText.setText(bean.getMsg());
							}
						}
					} else if (bean != null 
							&& bean.getRetAll() != null
							&& bean.getRetAll().getGot() != null
							&& bean.getRetAll().getGot().getOrderId() != null) {
						orderId = bean.getRetAll().getGot().getOrderId();
						EventTracker.getInstance().sendRechargeResponse(this,
								bean.getCode() + "", bean.getMsg() + "",
								bean.getRetAll().getGot().getOrderId());
						countdownText.setText(ConfigCache
								.getInstance()
								.translate("see_recharge_after_seconds2")
								.replace("{1}", countdownSeconds + ""));
						// 开始倒计时
						startCountdown();
					}
				}
				// Read whether or not a bean extra is present.
				if (extras.containsKey("isFirstRecharge")) {
					isFirstRecharge = extras.getInt("isFirstRecharge");
				}
			}

		} catch (Exception e) {
			Logger.error(lastMessage, "initData has error:" + e.getMessage());
		}
	}

	// 开始倒计时
	private void startCountdown() {
		if (countdownTimer != null) {
			// The first run comes after 1000 ms and later runs every 1000 ms, on the Timer's own
			// thread rather than the UI thread.
			countdownTimer.schedule(new RechargeResultTimerTask(this), 1000,
					1000);
		}
	}

	/**
	 * 加载充值结果
	 */
	final void loadRechargeResult(String orderID) {
		Logger.debug(lastMessage, "loadRechargeResult");
		// A null order id is only logged, and no request is sent.
		if (orderID != null) {
			Logger.debug(lastMessage, "loadRechargeResult orderID:" + orderID);
			// 充值结果请求发送
			EventTracker.getInstance().sendRechargeReceiveRequest(this,
					orderID);
			// The order id goes in as the ordersId parameter, next to a __preRender__ parameter
			// that names NewbieStepbonus, the response section that onSuccess reads for the red
			// packet.
			String params = "&ordersId=" + orderID
					+ "&__preRender__=NewbieStepbonus";
			requestApi(
					UrlBuilder.buildRegularUrl(ApiPaths.rechargeDetailPath,
							params),
					ConfigCache.getInstance().translate("exec_data"),
					ResRechargeDetailBean.class);
		} else {
			Logger.debug(lastMessage, "loadRechargeResult orderID is null");
		}
	}

	@Override
	public void onSuccess(Object result) {
		Logger.debug(lastMessage, "responseResult");
		try {
			super.onSuccess(result);

			// Only detail responses are handled here; any other result type just passes through
			// super.onSuccess.
			if (result instanceof ResRechargeDetailBean) {
				ResRechargeDetailBean tempBean = (ResRechargeDetailBean) result;

				if (tempBean != null && tempBean.getMsg() != null) {
					EventTracker.getInstance().sendRechargeReceiveResponse(
							this, tempBean.getCode() + "", tempBean.getMsg());
				}
				// Every detail response sets status 2 and clears the first-recharge flag, whatever
				// its order status is.
				setStatus(2);
				// 重置充值之后的首次充值事件
				LoginModel valueModel = ApkAppcation.getInstance()
						.getLoginModel();
				// Clears isFirstRecharge on the cached login model's card bean and stores the
				// model back, so other screens read the updated flag.
				valueModel.getMyCardsBean().setIsFirstRecharge(0);
				ApkAppcation.getInstance().setLoginModel(valueModel);
				// Order status "39" shows the success layout and "2" shows the processing layout.
				// Any other or missing status shows the failure layout with the generic
				// recharge_failure text.
				if (tempBean.getRecharge() != null
						&& tempBean.getRecharge().getOrderStatus() != null
						&& tempBean.getRecharge().getOrderStatus().equals("39")) {
					if (loadingLayout != null && amountText != null
							&& successLayout != null && extras != null) {
						loadingLayout.setVisibility(View.GONE);
						// The amount comes from the "num" intent extra, not from the response, and
						// is formatted by formatDecimal2.
						amountText.setText(FormatUtils
								.formatDecimal2(extras.getString("num")));
						successLayout.setVisibility(View.VISIBLE);
						// 充值红包
						if (isFirstRecharge == 1
								&& tempBean.getNewbieStepbonus() != null
								&& tempBean.getNewbieStepbonus()
										.getRechargeRedPackage() != null
								&& tempBean.getNewbieStepbonus()
										.getRechargeRedPackage().getAmount() > 0) {
							RedPacketDialogs.getInstance()
									.showCongratsWithAnimation(
											RechargeResultAct.this,
											new RechargeResultListener(
													RechargeResultAct.this),
											tempBean.getNewbieStepbonus()
													.getRechargeRedPackage()
													.getAmount()
													+ "",
											"RedPacketForFirstcharge");
						}
					}
				} else if (tempBean.getRecharge() != null
						&& tempBean.getRecharge().getOrderStatus() != null
						&& tempBean.getRecharge().getOrderStatus().equals("2")) {
					if (loadingLayout != null && processingLayout != null) {
						loadingLayout.setVisibility(View.GONE);
						processingLayout.setVisibility(View.VISIBLE);
					}
				} else {
					if (failureLayout != null && loadingLayout != null
							&& messageText != null) {
						loadingLayout.setVisibility(View.GONE);
						failureLayout.setVisibility(View.VISIBLE);
						messageText.setText(ConfigCache.getInstance()
								.translate("recharge_failure"));
					}
				}
				// 发送广播
				BroadcastSender.sendBroadcast(RechargeResultAct.this,
						"com.velvilix.xxlc.update.acount");
				BroadcastSender.sendBroadcast(RechargeResultAct.this,
						"com.velvilix.xxlc.update.msgnum");
			}
		} catch (Exception e) {
			Logger.error(lastMessage,
					"responseResult has error:" + e.getMessage());
		}
	}

	@Override
	public void onFailure(Object result) {
		Logger.debug(lastMessage, "errorResponseResult");
		try {
			super.onFailure(result);
			// A failed detail request sets status 1 and shows the failure layout. messageText
			// changes only when errorMap has an entry for the message; otherwise it keeps its
			// earlier text.
			if (result instanceof ResRechargeDetailBean) {
				if (loadingLayout != null && failureLayout != null) {
					ResRechargeDetailBean tempBean = (ResRechargeDetailBean) result;
					if (tempBean != null && tempBean.getMsg() != null) {
						EventTracker
								.getInstance()
								.sendRechargeReceiveResponse(this,
										tempBean.getCode() + "",
										tempBean.getMsg());
					}
					setStatus(1);
					loadingLayout.setVisibility(View.GONE);
					failureLayout.setVisibility(View.VISIBLE);
					if (ConfigCache.getInstance().getErrorMap()
							.containsKey(tempBean.getMsg())) {
						if (messageText != null) {
							messageText.setText(ConfigCache.getInstance()
									.getErrorMap().get(tempBean.getMsg()));
						}
					}
				}
			} else if (result instanceof ResContent) {
				handleError(result);
			}
		} catch (Exception e) {
			Logger.error(lastMessage,
					"errorResponseResult has error:" + e.getMessage());
		}
	}

	@Override
	public void onInit() {
		Logger.debug(lastMessage, "initView");
		try {
			// id = dialogtext5
			promptText = (TextView) findView(R.id.dialogtext5);
			promptText.setText(ConfigCache.getInstance().translate(
					"dialog_prompt"));
			// id = recharge_success
			successLayout = (RelativeLayout) findView(R.id.recharge_success);
			// id = error_recharge
			failureLayout = (RelativeLayout) findView(R.id.error_recharge);
			// id = layout_loading
			loadingLayout = (RelativeLayout) findView(R.id.layout_loading);
			// id = recharge_waiting
			processingLayout = (RelativeLayout) findView(R.id.recharge_waiting);
			// id = amount
			amountText = (TextView) findView(R.id.amount);
			// id = mmessage
			messageText = (TextView) findView(R.id.mmessage);
			// id = countdown_time_text
			countdownText = (TextView) findView(R.id.countdown_time_text);
			// id = allocate_and_out_success
			continueButton = (Button) findView(R.id.allocate_and_out_success);
			// id = retry_btn
			rechargeAgainButton = (Button) findView(R.id.retry_btn);
			// id = succ_btn
			completedButton = (Button) findView(R.id.succ_btn);
			// id = complete_btn
			doneButton = (Button) findView(R.id.complete_btn);
			// All four result buttons send their clicks to onClick, where each one has its own
			// case.
			continueButton.setOnClickListener(this);
			rechargeAgainButton.setOnClickListener(this);
			completedButton.setOnClickListener(this);
			doneButton.setOnClickListener(this);
			// Sets the translated texts for titles, panels and buttons after the views have been
			// found.
			registerScreenReceiver();
		} catch (Exception e) {
			Logger.error(lastMessage, "initView has error:" + e.getMessage());
		}
	}

	@Override
	public void goBack() {
		super.goBack();
		// 退出Activity时使用
		overridePendingTransition(0, R.anim.activity_anim_out);
	}

	@Override
	public void onReleaseResources() {
		Logger.debug(lastMessage, "clear");
		try {
			super.onReleaseResources();
			// These fields may be null afterwards, which is why the response handlers null-check
			// the layouts before using them.
			promptText = null;
			successLayout = null;
			failureLayout = null;
			messageText = null;
			loadingLayout = null;
			extras = null;
		} catch (Exception e) {
			Logger.error("RechargeResultAct",
					"clear has error:" + e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		Logger.debug(lastMessage, "onClick");
		try {
			// default sits in the middle of the cases; ids with no case just break.
			switch (v.getId()) {
			// 取消
			case R.id.message_back:
				goBack();
				break;
			default:
				break;
			// 继续充值
			case R.id.allocate_and_out_success:
				Bundle mbBundle = BundleFactory.newBundle();
				// The reset broadcast is sent even when account data is missing and RechargeAct is
				// not opened.
				BroadcastSender.sendBroadcast(activity,
						"com.velvilix.xxlc.recharge.reset");
				// 判断值是否为空
				if (ApkAppcation.getInstance().getLoginModel().getAccountInfo() != null
						&& ApkAppcation.getInstance().getLoginModel()
								.getAccountInfo().getData() != null) {
					mbBundle.putString(
							"key",
							ApkAppcation.getInstance().getLoginModel()
									.getAccountInfo().getData().getWallet());
					IntentUtil.startActivityWithBundleAndFinish(activity,
							mbBundle, RechargeAct.class);
					// 过渡动画
					overridePendingTransition(R.anim.activity_anim_left_in,
							R.anim.activity_anim_default);
				}
				break;
			// Tells InvesmentAct through a broadcast, then leaves this screen.
			case R.id.succ_btn:// 充值成功返回到列表页
				BroadcastSender.sendBroadcast(this,
						"com.velvilix.xxlc.InvesmentAct");
				goBack();
				break;
			// Works like continue recharge, but without the reset broadcast.
			case R.id.retry_btn:
				Bundle mbBundle2 = BundleFactory.newBundle();
				// 判断值是否为空
				if (ApkAppcation.getInstance().getLoginModel().getAccountInfo() != null
						&& ApkAppcation.getInstance().getLoginModel()
								.getAccountInfo().getData() != null) {
					mbBundle2.putString(
							"key",
							ApkAppcation.getInstance().getLoginModel()
									.getAccountInfo().getData().getWallet());
					IntentUtil.startActivityWithBundleAndFinish(activity,
							mbBundle2, RechargeAct.class);
					// 过渡动画
					overridePendingTransition(R.anim.activity_anim_left_in,
							R.anim.activity_anim_default);
				}
				break;
			case R.id.complete_btn:// 充值更进中到充值列表页
				// Finishes any RechargeAct on the activity stack first, so going back skips the
				// recharge form.
				ActivityStack.getInstance().finishByClass(RechargeAct.class);
				// 返回投资页
				BroadcastSender.sendBroadcast(this,
						"com.velvilix.xxlc.InvesmentAct");
				goBack();
				break;
			// 点击帮助
			case R.id.iv_help:
				// Opens the help web page that matches the state: status 1 gives "chongzhi_shibai"
				// and status 2 gives "chongzhi_chenggong".
				if (status == 1 || status == 2) {
					Bundle bundle = BundleFactory.newBundle();
					bundle.putString("key", "help");
					if (status == 1) {
						bundle.putString("page", "chongzhi_shibai");
					} else if (status == 2) {
						bundle.putString("page", "chongzhi_chenggong");
					}
					IntentUtil.startActivityWithBundle(activity,
							bundle, WebViewAct.class);
					// 过渡动画
					overridePendingTransition(R.anim.activity_anim_left_in,
							R.anim.activity_anim_default);
				}
				break;
			case R.id.page_title://充值记录
				// 仅在状态为1、2(充值失败和成功)的时候才跳转
				if (status == 1 || status == 2) {
					Bundle bundle = BundleFactory.newBundle();
					// Opens MoneyRecordAct with type "20", only after a failure or a detail
					// response.
					bundle.putString("type", "20");
					IntentUtil.startActivityWithBundle(RechargeResultAct.this,
							bundle, MoneyRecordAct.class);
					// 过渡动画
					overridePendingTransition(R.anim.activity_anim_left_in,
							R.anim.activity_anim_default);
				}
				break;
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "onClick has error:" + e.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_result);
		// 充值结果
		setPageKey("recharged_page");
		// Views must exist before initData touches loadingLayout and countdownText.
		onInit();
		initData();
		setPushInfo("recharged_enter", "recharged_exit", null);
	}

	// 返回键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key does nothing in status -1 or 0, only goes back in status 1, and in status 2
		// also finishes RechargeAct.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch (status) {
			default:
			case 0:
				break;
			case 1:
				goBack();
				break;
			case 2:
				goBack();
				ActivityStack.getInstance().finishByClass(RechargeAct.class);
				break;
			}
		}
		// Returns true for every key, so the system's own back handling never runs on this screen.
		return true;
	}

	@Override
	public void onNetworkUnavailable() {
		Logger.debug(lastMessage, "onNetTimeout");
		try {
			super.onNetworkUnavailable();
			// A network timeout counts as a failure and shows the time_out_war text.
			setStatus(1);
			if (loadingLayout != null && failureLayout != null
					&& messageText != null) {
				loadingLayout.setVisibility(View.GONE);
				failureLayout.setVisibility(View.VISIBLE);
				messageText.setText(ConfigCache.getInstance().translate(
						"time_out_war"));
			}
		} catch (Exception e) {
			Logger.error(lastMessage,
					"onNetTimeout has error:" + e.getMessage());
		}
	}

	@Override
	public void showNetworkErrorDialog() {
		Logger.debug(lastMessage, "onNetError");
		try {
			super.showNetworkErrorDialog();
			// A network error counts as a failure and shows the network_error4 text.
			setStatus(1);
			if (loadingLayout != null && failureLayout != null
					&& messageText != null) {
				loadingLayout.setVisibility(View.GONE);
				failureLayout.setVisibility(View.VISIBLE);
				messageText.setText(ConfigCache.getInstance().translate(
						"network_error4"));
			}
		} catch (Exception e) {
			Logger.error(lastMessage,
					"onNetError has error:" + e.getMessage());
		}
	}
}
