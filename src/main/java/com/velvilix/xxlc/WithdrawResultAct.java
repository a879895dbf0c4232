/*
 * Screen shown after a withdrawal, filling in the card, amount and date from a ResWithdrawBean
 * passed in the intent extras under key. onCreate sets the layout and page key, reads the bean and
 * runs onInit, or leaves at once when no bean is present. onInit first binds the views and applies
 * the translated labels, then fills in the data, and each half has its own catch, so a failure in
 * the label step still lets the data step run. Leaving, whether by back or by the completed
 * button, also finishes the withdraw-deposit screen.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvilix.config.AnalyticsManager;
import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.ResWithdrawBean;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.AmountCalculator;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;
import com.velvilix.util.Logger;

/**
 * description：提现结果页
 */
public class WithdrawResultAct extends BaseActivity {
	private TextView dialogPromptText;							//对话提示
	private TextView bankCardText;
	private TextView amountText;								//提现金额
	private TextView withdrawDateText;
	private ResWithdrawBean withdrawData;
	/**
	 * Intent extras kept from onCreate, which is the only place that reads them.
	 */
	private Bundle bundle;
	
	/**
	 * Sets the translated top-bar text and the fixed labels; dialogPromptText must be bound before
	 * this is called.
	 */
	private void registerScreenReceiver (){

		dialogPromptText.setText(ConfigCache.getInstance().translate("dialog_prompt"));
		((TextView)findView(R.id.withdraw_succ)).setText(ConfigCache.getInstance().translate("withdraw_succ"));
		((TextView)findView(R.id.deposit_card)).setText(ConfigCache.getInstance().translate("deposit_card"));
		((TextView)findView(R.id.withdraw_num)).setText(ConfigCache.getInstance().translate("withdraw_num"));
		((TextView)findView(R.id.predict_transfer)).setText(ConfigCache.getInstance().translate("predict_transfer"));
		((TextView)findView(R.id.completed_button)).setText(ConfigCache.getInstance().translate("completed"));
	}


	/**
	 * 获取控件并添加事件
	 */
	@Override
	public void onInit() {
		try {
			Logger.debug(lastMessage, "initView");
			// The top-bar text view is found first because registerScreenReceiver writes to it.
			dialogPromptText = (TextView) findView(R.id.left_topbar_text);
			findView(R.id.topbar_divider_view).setVisibility(View.INVISIBLE);
			
			bankCardText = (TextView) findView(R.id.bankcard_number);
			amountText = (TextView) findView(R.id.amount);
			withdrawDateText = (TextView) findView(R.id.withdraw_date);
			registerScreenReceiver();
		}catch(Exception e){
			Logger.error(lastMessage, "initView has error:"+e.getMessage());
		}
		
		//初始化数据
		try {
			// Without a bean or its data, the fields keep their layout defaults.
			if (withdrawData != null && withdrawData.getData() != null) {
				Logger.debug(lastMessage, "initData");
				if(withdrawData.getData().getBankCard()!=null && 
						withdrawData.getData().getBankCard().length()>0){
					// Only the last four characters of the card are shown, after the bank name and
					// the card-tail label; a 16-character number uses substring(12, 16).
					int length = withdrawData.getData().getBankCard().length();
					String bankCardNumber = withdrawData.getData().getBankCard();
					// The bank name is looked up by bank id in the cached bank map; an unknown id
					// leaves it empty.
					String bankName = ConfigCache.getInstance().getBankMap().containsKey(withdrawData.getData().getBankId())
							? ConfigCache.getInstance().getBankMap().get(withdrawData.getData().getBankId()).getName() : "";
					bankCardText.setText(bankName+" "+ConfigCache.getInstance().translate("card_tail")+bankCardNumber.substring(length - 4,length));
				}else{
					Logger.debug(lastMessage, "data getBankCard is null");
				}
				
				// The amount is turned into text and converted from fen to yuan, so a value of
				// 150000 fen becomes 1500 yuan.
				String amt = "" + AmountCalculator.fenToYuan("" + withdrawData.getData().getAmount());
				if (amt != null) {
					amountText.setText(amt);
					Logger.debug(lastMessage, "amount:" + amt);
				}
				
				// The date is shown only when withdrawYmd has non-blank text, and it is formatted
				// by DateUtil.formatDate with 10.
				if(withdrawData.getData().getWithdrawYmd()!=null && 
						withdrawData.getData().getWithdrawYmd().trim().length()>0){
					withdrawDateText.setText(DateUtil.formatDate(withdrawData.getData().getWithdrawYmd(),10));
					Logger.debug(lastMessage, "data:" + withdrawDateText.getText().toString());
				}
			}
		} catch (Exception e) {
			Logger.error(lastMessage, "initData has error:" + e.getMessage());
		}
	}

	@Override
	public void goBack() {
		// After the base goBack, the withdraw-deposit screen is finished as well, so going back
		// does not land on it.
		super.goBack();
		ActivityStack.getInstance().finishByClass(WithdrawDepositAct.class);
		// No enter animation is used; only this screen's slide-out to the right is played.
		overridePendingTransition(0, R.anim.activity_slide_out_to_right);
	}

	/**
	 * 释放资源
	 */
	@Override
	public void onReleaseResources() {
		Logger.debug(lastMessage, "clear");
		try {
			// Base resources are released first and the views and the bean are nulled afterwards;
			// an exception here is logged under a fixed tag instead of lastMessage.
			super.onReleaseResources();
			dialogPromptText = null;
			bankCardText = null;
			amountText = null;
			withdrawData = null;
		} catch (Exception e) {
			Logger.error("WithdrawResultAct", "clear has error:" + e.getMessage());
		}
	}

	/**
	 * 页面单击事件处理
	 */
	@Override
	public void onClick(View v) {
		// The base click handling runs first, and only completed_button has extra handling here.
		super.onClick(v);
		int vId = v.getId();
		switch (vId) {
		case R.id.completed_button:
			this.goBack();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.act_withdraw_result);
		
		setPageKey(AnalyticsManager.getInstance().WITHDRAWED_MONEY_PAGE);

		bundle = this.getIntent().getExtras();
		// Without extras or the key, the screen leaves at once and onInit never runs.
		if (bundle != null && bundle.containsKey("key")) {
			withdrawData = (ResWithdrawBean) bundle.getSerializable("key");
			Logger.debug(lastMessage, "rwb is not null");
			// onInit runs here, after setContentView and after the bean is read, because it needs
			// both the inflated views and the data.
			onInit();
		} else {
			Logger.debug(lastMessage, "ResWithdrawBean is null");
			this.goBack();
		}
	}
}
