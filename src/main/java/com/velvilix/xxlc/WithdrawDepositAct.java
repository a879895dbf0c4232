/*
 * Runs the withdrawal screen: the user enters an amount, confirms it against the available
 * balance, and submits it with a pay password. onCreate builds the views, attaches the amount
 * listeners, shows the balance passed in the intent, and requests the withdrawal description.
 * onResume resets cashClicked and checks bound cards, fetching them again unless a cached list
 * with a pay password is present. Each server reply reaches onSuccess or onFailure and is handled
 * according to its bean type. cardsBean, cashClicked, passwordDialog and withdrawBean carry state
 * between the button press, the card reply and the result.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.EventLogger;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jungly.gridpasswordview.GridPasswordView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.BankBean;
import com.velvilix.bean.ResMyCardsBean;
import com.velvilix.bean.ResWithdrawBean;
import com.velvilix.bean.ResWithdrawDesBean;
import com.velvilix.config.AnalyticsManager;
import com.velvilix.config.ApiPaths;
import com.velvilix.config.ErrorMessages;
import com.velvilix.cusview.ConfirmDialog;
import com.velvilix.cusview.CustomTextView;
import com.velvilix.util.AmountCalculator;
import com.velvilix.util.BroadcastSender;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.util.PwdDialogUtil;
import com.velvilix.util.UrlBuilder;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own TextWatcher, which cleans and stores the typed amount, and its own touch
 * listener, which reveals the cursor, for the amount field.
 */
public class WithdrawDepositAct extends BaseActivity implements TextWatcher, View.OnTouchListener {

	/**
	 * Set in onInit to the translated withdraw_deposit title.
	 */
	private TextView titleText;

	/**
	 * 银行卡名称
	 */
	private TextView bankNameText;

	/**
	 * 银行卡尾号
	 */
	private TextView cardNumberText;

	/**
	 * 帮助说明
	 */
	private ImageView helpIcon;

	/**
	 * 提现金额
	 */
	private EditText amountEdit;

	/**
	 * 银行卡列表
	 */
	private ResMyCardsBean cardsBean;

	/**
	 * 可提金额
	 */
	private CustomTextView remainText;

	/**
	 * 立即提现按钮
	 */
	private Button cashButton;

	/**
	 * 银行卡icon
	 */
	private ImageView bankIcon;

	/**
	 * 银行名称
	 */
	private String bankName;

	/**
	 * 提现金额输入框的金额
	 */
	private String amountInput;

	/**
	 * 输入支付密码框
	 */
	Dialog passwordDialog;

	/**
	 * 输入法管理器
	 */
	InputMethodManager inputManager;

	/**
	 * 清空金额icon
	 */
	private ImageView clearIcon;

	/**
	 * 提现描述bean
	 */
	private ResWithdrawDesBean descBean;

	/**
	 * 日提现额度
	 */
	private TextView dayRemainText;

	/**
	 * 提现限额
	 */
	private CustomTextView limitText;

	/**
	 * 今日可提布局
	 */
	private LinearLayout limitLayout;

	/**
	 * 提现描述布局
	 */
	private RelativeLayout descLayout;

	/**
	 * 提现失败返回的信息bean
	 */
	private ResWithdrawBean withdrawBean;

	/**
	 * 显示描述
	 */
	private CustomTextView descText;

	/**
	 * cashClicked:是否点击了立即提现
	 */
	private int cashClicked = 0;

	/**
	 * 
	 * handlePwdError(处理支付密码错误)
	 * 
	 * @param bean
	 */
	@SuppressLint("InflateParams")
	private void handlePwdError(ResWithdrawBean bean) {
		Logger.d(lastMessage, "showPwdErrorDialog");
		try {
			// With five or more wrong entries, this hides the keyboard, closes the pad and offers
			// a reset; with fewer, it shows the server message (for example, an errorCount of 4
			// only shows a toast).
			if (bean==null) {
				
			}else if(bean.getErrorCount()>=5){
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

				if (passwordDialog != null && passwordDialog.isShowing()) {
					passwordDialog.dismiss();
				}
				showResetPwdAfterError();
			}else if (bean.getErrorMsg() != null) {
				showErrorToast(bean.getErrorMsg());
			}
		} catch (Exception e) {
			Logger.e(lastMessage, "showPwdErrorDialog has error:" +e.getMessage());
		}
	}

	/**
	 * 
	 * initPullRefresh(下拉刷新设置)
	 * 
	 */
	private void initPullRefresh() {
		// Kept as a local because nothing else uses it; only the header background is coloured
		// here, not the whole view.
		PullToRefreshScrollView pullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.lt_pull_refresh_view);
		pullRefreshScrollView.setMode(Mode.BOTH);
		pullRefreshScrollView.setHeaderBackgroundColor(ColorCache.getInstance().parseColor("#e6e6e6"));
		pullRefreshScrollView.hideRefreshIndicators();
	}

	/**
	 * 
	 * bindTexts(只绑定要动态翻译的文字)
	 * 
	 */
	private void bindTexts() {

		// 今日可提
		((TextView) findView(R.id.tv_can_withdraw_today)).setText(ConfigCache.getInstance().translate("today_withdraw"));

		// 提现金额
		((TextView) findView(R.id.tv_cash_money)).setText(ConfigCache.getInstance().translate("cash_money"));

		// 请输入提现金额
		((EditText) findView(R.id.et_cash_money)).setHint(ConfigCache.getInstance().translate("input_cash_tips"));

		// 立即提现
		((Button) findView(R.id.bt_immediately_cash)).setText(ConfigCache.getInstance().translate("immediately_cash"));
	}

	/**
	 * 
	 * cash(提现)
	 * 
	 * @param payPwd
	 */
	final void doWithdraw(final String payPwd) {
		Logger.d(lastMessage, "cash");

		try {
			// The analytics event is logged before the URL is built, so it counts attempts even
			// when building the request throws.
			EventLogger.logEvent(ApkAppcation.getInstance(), AnalyticsManager.getInstance().Personalcenter_withdrawmoney, null);

			// amountInput is in yuan and the request takes fen, e.g. "12.5" becomes 1250; the
			// password goes in the form body, out of the URL.
			String path = UrlBuilder.buildRegularUrl("/user/withdraw", "&amount="
					+ AmountCalculator.yuanToFen(amountInput).toString());
			List<NameValuePair> form = new ArrayList<NameValuePair>();
			// The pay password is the only form field; the reply arrives as a ResWithdrawBean in
			// onSuccess or onFailure.
			form.add(new BasicNameValuePair("paypwd", payPwd));
			String loadingMessage = ConfigCache.getInstance().translate("exec_withdraw");
			requestApiWithParams(path, loadingMessage, ResWithdrawBean.class, form);
		} catch (Exception e) {
			Logger.e(lastMessage, "cash has error:" +e.getMessage());
		}
	}

	/**
	 * 
	 * initData(为可提金额赋值)
	 * 
	 */
	private void initData() {
		Logger.d(lastMessage, "initData");
		// 获取传入的剩余可提金额
		Bundle data = getIntent().getExtras();
		// Without extras the balance label is left as it is, and the description reply may still
		// fill it later.
		if (data == null) {
			return;
		}
		// Needs remainText from onInit; a blank value only logs, so the label is not cleared.
		if (data.containsKey("key") && remainText != null) {
			if (FormatUtils.isNotEmpty(data.getString("key"))) {
				Logger.d(lastMessage, "initData remainMoney:" +data.getString("key"));
				remainText.setText(ConfigCache.getInstance().translate("remainingMoney"),
						AmountCalculator.fenToYuan(data.getString("key")).toString());
			} else {
				Logger.d(lastMessage, "initData remainMoney is null");
			}
		}
	}

	/**
	 * 
	 * showBankCard(显示银行名称，卡号尾号)
	 * 
	 */
	private void showBankCard() {
		// 显示银行名称
		if (cardsBean.getList() != null && cardsBean.getList().size() > 0) {
			if (cardsBean.getList().get(0).getBankId() != null) {
				String bankId = cardsBean.getList().get(0).getBankId();
				HashMap<String, BankBean> dictionaryMap = ConfigCache.getInstance().getBankMap();

				String imageUrl = "file://" + ConfigCache.getClientFilesPath() + "config/" + dictionaryMap.get(bankId).getIcon();
				ImageLoader.getInstance().displayImage(imageUrl, bankIcon, ApkAppcation.getDisplayImageOptions());
				bankName = dictionaryMap.get(bankId).getName();
				bankNameText.setText(bankName);
			}
			// 显示卡号尾号
			cardNumberText.setText(FormatUtils.maskMiddle(cardsBean.getList().get(0).getBankCard()));
			// With no pay password, the user is sent to set one; otherwise the pad opens only when
			// cashClicked is 1, meaning this reply follows a press of the withdraw button.
			if (cardsBean.getIsSetPaypwd() == 0) {
				showSetPwdDialog();
			} else {
				if (cashClicked == 1) {
					popPwd();
				}
			}
		} else {
			// A null or empty card list leads to the bind-card prompt instead.
			showBindCardDialog();
		}
	}

	/**
	 * 
	 * getBindCards(用户是否有绑定银行卡)
	 * 
	 */
	private void checkBindCards() {
		Logger.d(lastMessage, "getBindCards");
		try {
			// Only a cached bean with a non-empty list and isSetPaypwd not 0 is shown directly; in
			// every other case cards are fetched again, so changes made elsewhere appear on the
			// next onResume.
			if (cardsBean == null) {
				requestBindCards();
			} else if (cardsBean != null && cardsBean.getList() == null) {
				requestBindCards();
			} else if (cardsBean != null && cardsBean.getList() != null && cardsBean.getList().size() == 0) {
				requestBindCards();
			} else if (cardsBean != null && cardsBean.getList() != null && cardsBean.getList().size() != 0
					&& cardsBean.getIsSetPaypwd() == 0) {
				requestBindCards();
			} else {
				showBankCard();
			}
		} catch (Exception e) {
			Logger.e(lastMessage, "getBindCards has error:" +e.getMessage());
		}
	}

	/**
	 * 
	 * requestBindCards(请求已绑定的银行卡)
	 * 
	 */
	private void requestBindCards() {
		// The extra parameter asks for the pay-password lock state as well, which onClick reads as
		// plugin_getpaypwdlock.
		String path = UrlBuilder.buildRegularUrl("/user/myBindCard", ApiPaths.paypwdLockParam);
		String lodingMessage = ConfigCache.getInstance().translate("verify_cards");
		requestApi(path, lodingMessage, ResMyCardsBean.class);
	}

	/**
	 * 
	 * showBindCardPopWindow(显示未绑定银行卡弹出框)
	 * 
	 */
	private void showBindCardDialog() {
		Logger.d(lastMessage, "showBindCardPopWindow");
		try {
			// Offers cancel and bind buttons; WithdrawBindCardListener receives this activity to
			// handle the choice.
			ConfirmDialog.show(this, ConfigCache.getInstance().translate("bind_cards_tips"), ConfigCache.getInstance()
					.translate("cancel"), ConfigCache.getInstance().translate("immediately_bind"), false,
					new WithdrawBindCardListener(this));
		} catch (Exception e) {
			Logger.e(lastMessage, "showBindCardPopWindow has error:" +e.getMessage());
		}
	}

	/**
	 * 
	 * showSetPwdDialog(没有设置支付密码的dialog)
	 * 
	 */
	private void showSetPwdDialog() {
		Logger.d(lastMessage, "showPwdPopWindow");
		// Reached from showBankCard when isSetPaypwd is 0; WithdrawSetTradePwdListener handles the
		// setting button.
		try {
			// 未设置交易密码
			ConfirmDialog.show(this, ConfigCache.getInstance().translate("not_set_pay_password"), ConfigCache.getInstance()
					.translate("cancel"), ConfigCache.getInstance().translate("setting_other"), false,
					new WithdrawSetTradePwdListener(this));

		} catch (Exception e) {
			Logger.e(lastMessage, "showPwdPopWindow has error:" +e.getMessage());
		}
	}

	/**
	 * 
	 * showResetPwdLocked(支付密码被锁定点击确定重新设置dialog)
	 * 
	 */
	private void showResetPwdLocked() {
		Logger.d(lastMessage, "showResetPwdByPwdLocked");
		// A locked password gets a single reset button and no cancel, unlike
		// showResetPwdAfterError; any open pad is closed first.
		try {
			if (passwordDialog != null && passwordDialog.isShowing()) {
				passwordDialog.dismiss();
			}
			ConfirmDialog.showPromptDialog(this, ConfigCache.getInstance().translate("fifth_wrong_relist"),
					ConfigCache.getInstance().translate("reset_password"), false, new WithdrawVerifyAuthListener(this));
		} catch (Exception e) {
			Logger.e(lastMessage, "showResetPwdByPwdLocked has error:" +e.getMessage());
		}
	}

	/**
	 * 
	 * showResetPwdAfterError(支付密码输入错误五次点击确定重新设置dialog)
	 * 
	 */
	private void showResetPwdAfterError() {
		Logger.d(lastMessage, "showResetPwdByInputPwdError");
		try {
			if (passwordDialog != null && passwordDialog.isShowing()) {
				passwordDialog.dismiss();
			}
			// Shows the same message as the locked case but adds a cancel button, with a different
			// listener.
			ConfirmDialog.show(this, ConfigCache.getInstance().translate("fifth_wrong_relist"),
					ConfigCache.getInstance().translate("cancel"), ConfigCache.getInstance().translate("reset_password"),
					false, new WithdrawVerifyAuthDialogListener(this));
		} catch (Exception e) {
			Logger.e(lastMessage, "showResetPwdByInputPwdError has error:" +e.getMessage());
		}
	}

	/**
	 * 
	 * popPwd(弹出输入支付密码框)
	 * 
	 */
	public void popPwd() {
		Logger.d(lastMessage, "popPwd");
		try {

			// Without cached cards, checkBindCards fetches them, and showBankCard opens the pad
			// once they arrive as long as cashClicked is 1.
			if (cardsBean != null) {
				// 用户是否有绑定银行卡
				if (cardsBean.getList() != null && cardsBean.getList().size() > 0) {
					// 目标卡号
					String bankCard = cardsBean.getList().get(0).getBankCard();
					// The amount goes through the same yuanToFen conversion as doWithdraw and back
					// again, so the pad shows the amount that will be sent.
					BigDecimal balance = AmountCalculator.fenToYuan(AmountCalculator.yuanToFen(amountInput).toString());

					String withdrawAmount = balance.toString();

					// Only the last four digits of the first card go to the pad.
					String tailNumber = bankCard.substring(bankCard.length() - 4, bankCard.length());

					// The dialog is kept so that onFailure, handlePwdError, the reset dialogs and
					// onResume can reach and close it.
					passwordDialog = PwdDialogUtil.getInstance().showPwdDialog(this, false, null, withdrawAmount,
							bankName, tailNumber, new WithdrawResultListener(this));
				} else {
					showBindCardDialog();
				}
			} else {
				checkBindCards();
			}
		} catch (Exception e) {
			Logger.e(lastMessage, "popPwd has error:" +e.getMessage());
		}
	}

	@Override
	public void onInit() {
		Logger.d(lastMessage, "initView");
		try {
			initPullRefresh();

			bankIcon = (ImageView) findView(R.id.iv_image_bank);

			titleText = (TextView) findView(R.id.tv_title);
			titleText.setText(ConfigCache.getInstance().translate("withdraw_deposit"));

			// 提现描述
			findView(R.id.ly_register_password).setVisibility(View.VISIBLE);
			findView(R.id.tv_title_time_pwd).setVisibility(View.GONE);

			helpIcon = (ImageView) findView(R.id.iv_register_time);
			helpIcon.setImageResource(R.drawable.img_help_notice);
			helpIcon.setVisibility(View.VISIBLE);

			amountEdit = (EditText) findView(R.id.et_cash_money);

			bankNameText = (TextView) findView(R.id.tv_bank_name);

			cardNumberText = (TextView) findView(R.id.tv_card_number);

			remainText = (CustomTextView) findView(R.id.tv_cash_remainMoney);
			descText = (CustomTextView) findView(R.id.tv_cash_desc);
			dayRemainText = (TextView) findView(R.id.tv_day_remain);

			cashButton = (Button) findView(R.id.bt_immediately_cash);

			limitText = (CustomTextView) findView(R.id.ctv_cash_limit);

			clearIcon = (ImageView) findView(R.id.iv_icon_clear);

			limitLayout = (LinearLayout) findView(R.id.ly_day_remain);
			descLayout = (RelativeLayout) findView(R.id.ly_cash_desc);

			// onClick later uses this to show the keyboard for the amount field.
			inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			bindTexts();
		} catch (Exception e) {
			Logger.e(lastMessage, "initView has error:" +e.getMessage());
		}
	}

	/**
	 * onRefresh(为金额输入框设置监听)
	 */
	@Override
	public void onRefresh() {
		// The cursor stays hidden until the field is touched or its row is clicked; the null check
		// covers an onInit that failed part-way.
		if (amountEdit != null) {
			amountEdit.setCursorVisible(false);
			amountEdit.setOnTouchListener(this);
			amountEdit.addTextChangedListener(this);
		}
	}

	/**
	 * goBack 返回
	 */
	@Override
	public void goBack() {
		super.goBack();
		overridePendingTransition(0, R.anim.push_out_left);
	}

	/**
	 * 
	 * clear 释放内存
	 * 
	 */
	@Override
	public void onReleaseResources() {
		Logger.d(lastMessage, "clear");
		try {
			super.onReleaseResources();
			titleText = null;
			bankNameText = null;
			cardNumberText = null;
			helpIcon = null;
			amountEdit = null;
			cardsBean = null;
			remainText = null;
			cashButton = null;
			bankIcon = null;
			amountInput = null;
		} catch (Exception e) {
			Logger.e("WithdrawDepositAct", "clear has error:" +e.getMessage());
		}
	}

	/**
	 * click(按钮点击事件)
	 * 
	 * @param view 你点击的控件
	 */
	@Override
	public void onClick(View view) {
		Logger.d(lastMessage, "click");
		try {
			switch (view.getId()) {
			// A row tap shows the cursor, focuses the field and opens the keyboard; 2 is
			// InputMethodManager.SHOW_FORCED.
			case R.id.rl_cash_money:
				amountEdit.setCursorVisible(true);// 再次点击后出现光标
				amountEdit.setFocusable(true);
				amountEdit.setFocusableInTouchMode(true);
				amountEdit.requestFocus();

				inputManager.showSoftInput(amountEdit, 2);
				break;
			case R.id.iv_back:
				goBack();
				break;
			case R.id.ly_register_password:// 提现描述
				// WebViewAct receives the help marker and the page name as bundle strings.
				Bundle helpBundle = BundleFactory.newBundle();
				helpBundle.putString("key", "help");
				helpBundle.putString("page", "wode_tixian");
				IntentUtil.startActivityWithBundle(this, helpBundle, WebViewAct.class);
				overridePendingTransition(R.anim.splash_fade, R.anim.fade_out);
				break;
			case R.id.iv_icon_clear:
				// The empty text triggers onTextChanged, which blanks amountInput and disables the
				// button, and afterTextChanged, which hides this icon.
				amountEdit.setText("");
				break;
			case R.id.bt_immediately_cash:
				// A lock flag from the card reply, or five failed attempts recorded by onFailure,
				// blocks the withdrawal with the locked dialog.
				if (cardsBean != null && cardsBean.getPlugin_getpaypwdlock() == 1) {
					showResetPwdLocked();
				} else if (withdrawBean != null && withdrawBean.getErrorCount() >= 5) {
					showResetPwdLocked();
				} else {
					// Set before popPwd, so that if the cards still have to be fetched, the reply
					// opens the pad.
					cashClicked = 1;
					// A non-numeric amountInput throws here; the exception is caught below and
					// only logged.
					BigDecimal amountInputBD = new BigDecimal(amountInput);
					// The limit is the balance from the intent extra, not the wallet from the
					// description reply.
					BigDecimal balance = AmountCalculator.fenToYuan(getIntent().getExtras().getString("key"));
					// For example, typing 100 against a balance of 80 gives 20, which is above 0,
					// so a toast appears and no pad opens.
					double count = amountInputBD.subtract(balance).doubleValue();

					if (count > 0) {
						showErrorToast(ConfigCache.getInstance().translate("cash_tips"));
					} else {
						popPwd();
					}
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Logger.e(lastMessage, "click has error:" +e.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_withdraw_deposit_act);
		setPageKey(AnalyticsManager.getInstance().withdraw_money_page);
		onInit();
		onRefresh();
		initData();
		// This uses the same path as the withdrawal but without an amount, and the reply is read
		// as a ResWithdrawDesBean description.
		String path = UrlBuilder.buildRegularUrl("/user/withdraw", "");
		String lodingMessage = ConfigCache.getInstance().translate("exec_wallets");
		requestApi(path, lodingMessage, ResWithdrawDesBean.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reset so that the card check below does not open the pad unless the button is pressed
		// again.
		cashClicked = 0;
		checkBindCards();
		if (passwordDialog != null && passwordDialog.isShowing()) {
			// If the pad is still open on return, ShowSoftInputTask is posted to this thread's
			// looper after 1000 ms.
			new Handler().postDelayed(new ShowSoftInputTask(this), 1000);
		}

	}

	/**
	 * Method that should be called before the text in EditText is changed.
	 * 
	 * @param s The CharSequence to the text before the change.
	 * @param start The index of the start of the text that changed.
	 * @param count The number of characters of the text before the change.
	 * @param after The number of characters of the text after the change.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * Method that should be called after the text in EditText is changed.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// The clear icon is visible exactly when the field is not empty.
		if (s.toString().length() > 0) {
			clearIcon.setVisibility(View.VISIBLE);
		} else {
			clearIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * 
	 * @param s 输入的字符串
	 * @param start 输入的文本开始位置
	 * @param before 移除的字符串长度
	 * @param count 插入的字符串长度
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// More than two decimals are cut off: "3.456" has 5 - 1 - 1 = 3 digits after the dot, so
		// it becomes "3.45".
		if (s.toString().contains(".")) {
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
				amountEdit.setText(s);
				amountEdit.setSelection(s.length());
			}
		}

		// A lone "." becomes "0." with the cursor after the dot; setText calls back into this
		// method, but the new text passes every check, so the calls stop.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			amountEdit.setText(s);
			amountEdit.setSelection(2);
		}

		// A leading zero is kept only before a dot: "05" becomes "0", while "0.5" stays.
		if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				s = s.subSequence(0, 1);
				amountEdit.setText(s);
				amountEdit.setSelection(1);
			}
		}

		// Only an 8-character text ending in a dot loses it, for example "1234567." becomes
		// "1234567"; shorter texts such as "12." are stored as typed.
		if (s.length() == 8 && s.toString().endsWith(".")) {
			amountInput = s.toString().substring(0, s.length() - 1);
		} else {
			amountInput = s.toString();
		}

		// The button is clickable, with the active background, only while amountInput is not
		// empty.
		if (amountInput.length() > 0) {
			cashButton.setClickable(true);
			cashButton.setBackgroundResource(R.drawable.selector_button_bg);
		} else {
			cashButton.setClickable(false);
			cashButton.setBackgroundResource(R.drawable.form_btn_bg);
		}
	}

	/**
	 * onTouch:(触键时调用).
	 * 
	 * @param v view
	 * @param event 触发事件
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.et_cash_money:
			if (amountEdit != null) {
				// 点击后出现光标
				amountEdit.setCursorVisible(true);
			}
			break;
		default:
			break;
		}
		// Returning false lets the EditText still handle the touch for focus and cursor placement.
		return false;
	}

	@Override
	public void onSuccess(Object object) {
		super.onSuccess(object);
		// Each reply is routed by its bean type: cards, withdrawal result, or description.
		if (object instanceof ResMyCardsBean) {// 获取银行卡列表
			try {
				cardsBean = (ResMyCardsBean) object;
				showBankCard();
			} catch (Exception e) {
				Logger.e(lastMessage, "responseResult ResMyCardsBean has error:" +e.getMessage());
			}
		} else if (object instanceof ResWithdrawBean) {// 执行提现成功
			try {
				// On success the keyboard is hidden and the pad closed before the result screen
				// opens.
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

				if (passwordDialog != null && passwordDialog.isShowing()) {
					passwordDialog.dismiss();
				}
				// This local shadows the field, so the withdrawBean field that onClick checks for
				// errorCount stays as it was.
				ResWithdrawBean withdrawBean = (ResWithdrawBean) object;
				Bundle cardBundle = BundleFactory.newBundle();
				// WithdrawResultAct receives the whole result bean under "key", and a broadcast is
				// sent so the account balance can update.
				cardBundle.putSerializable("key", withdrawBean);
				IntentUtil.startActivityWithBundle(this, cardBundle, WithdrawResultAct.class);
				overridePendingTransition(R.anim.splash_fade, R.anim.fade_out);
				// 通知更新账户余额
				BroadcastSender.sendBroadcast(activity, "com.velvilix.xxlc.update.acount");
			} catch (Exception e) {
				Logger.e(lastMessage, "responseResult ResWithdrawBean has error:" +e.getMessage());
			}

		} else if (object instanceof ResWithdrawDesBean) {// 描述
			try {
				if (descText != null) {
					descBean = (ResWithdrawDesBean) object;

					// Null counts become "", so two null counts compare equal and take the
					// cash_desc2 branch, which shows the fee.
					String monthTimes = descBean.getMonthTimes() == null ? "" : descBean.getMonthTimes();
					String alreadyTimes = descBean.getAlreadyTimes() == null ? "" : descBean.getAlreadyTimes();
					String poundage = descBean.getPoundageInit() == null ? "" : descBean.getPoundageInit();
					// Equal counts, for example "3" and "3", show the fee text; otherwise
					// cash_desc1 shows both counts. In each case the first line of the translation
					// gets a "}" appended, and every "}" is removed from the second line.
					if (monthTimes.equals(alreadyTimes)) {
						String[] descs = ConfigCache.getInstance().translate("cash_desc2").split("\n");
						descText.setText(descs[0] + "}", AmountCalculator.fenToYuan(poundage)
								.toString());
						((TextView) findView(R.id.tv_cash_extra_desc)).setText(descs[1].replace("}", ""));
					} else {
						String[] descs = ConfigCache.getInstance().translate("cash_desc1").split("\n");
						descText.setText(descs[0] + "}", monthTimes, alreadyTimes);
						((TextView) findView(R.id.tv_cash_extra_desc)).setText(descs[1].replace("}", ""));
					}

					// The raw wallet value is written first and replaced with the converted amount
					// only when it is not blank.
					remainText.setText(ConfigCache.getInstance().translate("remainingMoney"), descBean.getWallet());

					if (descBean.getWallet() != null && descBean.getWallet().trim().length() > 0) {
						remainText.setText(ConfigCache.getInstance().translate("remainingMoney"), AmountCalculator.fenToYuan(
								descBean.getWallet()).toString());
					}

					// The limit lines appear only when dayAmountRemain is not blank. The remaining
					// daily amount is shown only when the wallet exceeds the daily amount;
					// otherwise INVISIBLE keeps its space in the layout.
					if (descBean.getDayAmountRemain() != null && descBean.getDayAmountRemain().trim().length() > 0) {
						if (AmountCalculator.fenToYuan(descBean.getWallet()).doubleValue()  > AmountCalculator.fenToYuan(descBean.getDayAmount()).doubleValue()) {
							limitLayout.setVisibility(View.VISIBLE);
							dayRemainText.setText(AmountCalculator.fenToYuan(descBean.getDayAmountRemain()).toString());
						} else {
							limitLayout.setVisibility(View.INVISIBLE);
						}

						// The per-withdrawal and daily limits are shown with fenToYuanRounded,
						// unlike the other amounts.
						limitText.setText(ConfigCache.getInstance().translate("cash_limit"),
								AmountCalculator.fenToYuanRounded(descBean.getPerTimeAmount()) + "", AmountCalculator
										.fenToYuanRounded(descBean.getDayAmount())
										+ "");
					}

					// The description layout is shown only after it has been filled, so a reply
					// handled without an error never leaves it half-populated.
					descLayout.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				Logger.e(lastMessage, "responseResult ResWithdrawDesBean has error:" +e.getMessage());
			}

		}
	}

	@Override
	public void onFailure(Object object) {
		try {
			super.onFailure(object);
			if (object instanceof ResWithdrawBean) {
				// The pad's digits are cleared for another try; this relies on passwordDialog
				// having been created by popPwd.
				GridPasswordView pswView = (GridPasswordView) passwordDialog.findViewById(R.id.pswView);
				pswView.clearPassword();

				withdrawBean = (ResWithdrawBean) object;

				// A lock flag takes priority over the message and goes straight to the
				// single-button reset dialog.
				if (withdrawBean.getPlugin_getpaypwdlock() == 1) {
					getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

					showResetPwdLocked();
				} else if (withdrawBean != null && withdrawBean.getMsg() != null){
					// Only a trimmed message equal to ErrorMessages.errPayPwd counts as a wrong
					// password; every other failure goes to the inherited handleError.
					if(withdrawBean.getMsg().trim().equals(ErrorMessages.errPayPwd)){
						handlePwdError(withdrawBean);
					}else{
						handleError(object);
					}
				}else{
					handleError(object);
				}
			} else {
				handleError(object);
			}
		} catch (Exception e) {
			Logger.e(lastMessage, "errorResponseResult has error:" +e.getMessage());
		}

	}
}
