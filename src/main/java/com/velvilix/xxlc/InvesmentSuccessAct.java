/*
 * Shows the purchase-complete screen. onCreate reads the payment order from the "key" extra, and
 * goes back when that extra is missing. It also reads the optional order detail from "detail" and
 * any saved voucher state, then onInit fills the labels and order fields and decides whether the
 * voucher button and its loading animation appear. Tapping that button sends an open-voucher
 * request through requestApi; onSuccess takes the ResAuthEndRedBean reply and, by its voucher
 * type, replaces the button with an interest coupon card, a cash or red packet card, or a share
 * dialog. The opened result is kept across recreation by onSaveInstanceState, and a repeating
 * timer started under one order condition is cancelled in onReleaseResources.
 */
package com.velvilix.xxlc;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.ResAuthEndRedBean;
import com.velvilix.bean.ResFindUserBeanOrderBean;
import com.velvilix.bean.ResPaymentOrderBean;
import com.velvilix.cusview.ShareDialog;
import com.velvilix.config.ErrorMessages;
import com.velvilix.util.AmountCalculator;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.EventTracker;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.RedPacketDialogs;
import com.velvilix.util.ShareHelper;
import com.velvilix.util.ActivityStack;
import com.velvilix.util.UrlBuilder;

import java.math.BigDecimal;
import java.util.Timer;

/**
 * 投资成功
 */
public class InvesmentSuccessAct extends BaseActivity {
	/**
	 * Created only by beginTimer, so it stays null when the timer condition at the end of onCreate
	 * fails; onReleaseResources checks for that.
	 */
	Timer timer = null;
	/**
	 * Created with the activity; onReleaseResources removes its pending messages with code 1
	 * before clearing the fields.
	 */
	Handler handler = new InvesmentSuccessHandler(this);
	
	/** 加息抵用卷*/
	private ImageView giftButton;
	/** 加载动画*/
	private ImageView loadingIcon;
	/**
	 * Assigned only in onInit when the voucher animation is started; every stop call checks it for
	 * null because screens without a voucher never set it.
	 */
	private AnimationDrawable loadingAnimation;
	/**
	 * Restored from saved state in onCreate before onInit runs: false lets onInit show the button
	 * with its spinning icon, true makes onInit redraw the saved result instead.
	 */
	private boolean redPacketFetched = false;

	/** 标题. */
	private TextView historyText;
	
	/** 产品名称. */
	private TextView wareNameText;
	/** 申购金额. */
	private TextView investMoneyText;
	/** 计息日. */
	private TextView interestStartText;
	/** 担保方式.*/
	private TextView returnTypeText;
	/** 投资项目 .*/
	private TextView itemText;
	
	/** 数据流. */
	ResPaymentOrderBean paymentOrder;
	/**
	 * Optional; supplies the product name, repayment type, project and the newbie bonus that the
	 * timer and button-hiding checks read.
	 */
	private ResFindUserBeanOrderBean orderDetail;
	/**
	 * Set by a successful open-voucher reply and written out in onSaveInstanceState; being
	 * non-null is what marks the voucher as opened when the screen is recreated.
	 */
	private ResAuthEndRedBean redPacketResult;
	
	/** 设置页面文字. */
	private void registerScreenReceiver() {
		
		((TextView) findView(R.id.select_time_ok)).setText(ConfigCache.getInstance().translate("recharge_records"));
		((TextView) findView(R.id.title_headtitle)).setText(ConfigCache.getInstance().translate("dialog_prompt"));
		((TextView) findView(R.id.bought_success_title)).setText(ConfigCache.getInstance().translate("bought_success"));
		((TextView) findView(R.id.bought_success_text)).setText(ConfigCache.getInstance().translate("invesment_detail"));
		((TextView) findView(R.id.bought_success_product_name)).setText(ConfigCache.getInstance().translate("project_name"));
		((TextView) findView(R.id.bought_success_pay_money)).setText(ConfigCache.getInstance().translate("invesment_money"));
		((TextView) findView(R.id.invest_success_interest_start_text)).setText(ConfigCache.getInstance().translate("start_date"));
		((TextView) findView(R.id.invest_success_interest_end_text)).setText(ConfigCache.getInstance().translate("end_date"));
		((TextView) findView(R.id.invesment_success_guarantee_type)).setText(ConfigCache.getInstance().translate("guarantee_type"));
		((TextView) findView(R.id.invesment_success_invest_item)).setText(ConfigCache.getInstance().translate("invesment_project"));
		((TextView) findView(R.id.completed)).setText(ConfigCache.getInstance().translate("completed"));
			
	}
	
	/**
	 * 启动定时器.
	 */
	private void beginTimer(){
		// A daemon timer, so its thread does not keep the process alive; the scheduled task runs
		// on that thread, not on the UI thread.
		timer = new Timer(true);
		// First run after 500 ms, then every 200 ms until onReleaseResources cancels the timer.
		timer.schedule(new InvesmentSuccessTimerTask(this), 500, 200);
	}
	
	/**
	 * 去拆红包.
	 */
	private void setOpenRedPacket(){
		// Tracking is sent only when the order, its completed part and the voucher id are all
		// present.
		if(paymentOrder != null && paymentOrder.getOrdersDone() != null
				  && paymentOrder.getOrdersDone().getVoucherId() != null){
				EventTracker.getInstance().sendOpenVoucherRequest(this, paymentOrder.getOrdersDone().getVoucherId().trim());
			}
		
		
		// The same trimmed voucher id goes to /user/openVoucher, with the translated
		// exec_gift_invesment text as the loading message; onSuccess and onFailure handle the
		// ResAuthEndRedBean reply.
		requestApi(UrlBuilder.buildRegularUrl("/user/openVoucher",
				"&voucherId=" + paymentOrder.getOrdersDone().getVoucherId().trim()),
				ConfigCache.getInstance().translate("exec_gift_invesment"), ResAuthEndRedBean.class);
	}
	
	/**
	 * 显示分享弹窗.
	 */
	final void setInvitePacket(){
		
		// Reads the invite description and voucher id from paymentOrder, so both the order and its
		// completed part must be present.
		ShareDialog dia = new ShareDialog(activity, com.velvilix.xxlc.R.style.Theme_dialog_activity);
		dia.showShareDialog(R.layout.share_layout_dialog, 100, 0, paymentOrder.getInviteDesc(), paymentOrder.getOrdersDone().getVoucherId());
		
	}
	
	/**
	 * 已拆开状态.
	 */
	private void setHadOpened(){
		// Used for share vouchers: the button stays visible with its opened image, and the spinner
		// is stopped and hidden.
		giftButton.setImageResource(R.drawable.gift_down);
		if(loadingAnimation != null){
			loadingAnimation.stop();
		}
		
		loadingIcon.setVisibility(View.GONE);
	}
	
	/**
	 * 加息券.
	 */
	public void setRedPacketText(ResAuthEndRedBean redPacketResult){
		// The gift button is hidden and the interest coupon card takes its place; the spinner is
		// stopped because the reply has arrived.
		findView(R.id.gift).setVisibility(View.GONE);
		if(loadingAnimation != null){
			loadingAnimation.stop();
		}
		
		loadingIcon.setVisibility(View.GONE);
		
		findView(R.id.discount_layout).setVisibility(View.VISIBLE);
		TextView voucherMoney = (TextView) findView(R.id.discount_money);
		if(redPacketResult.getDetail() != null && redPacketResult.getDetail().getAppAmount() != null){
			// showType picks the format. 0 passes the amount through AmountCalculator.fenToYuan
			// behind a ￥ unit. 1 shows the mask and appends ".00" to the raw amount, so 5 becomes
			// "5.00". 2 shows the getExp() text at the smaller size 14. Any other showType, or a
			// missing detail or amount, leaves the amount text as laid out.
			if(redPacketResult.getDetail().getAppAmount().getShowType() == 0){
				findView(R.id.discount_mask).setVisibility(View.GONE);
				findView(R.id.discount_unit).setVisibility(View.VISIBLE);
				((TextView)findView(R.id.discount_unit)).setText("￥");
				voucherMoney.setTextSize(33);
				voucherMoney.setText("" + AmountCalculator.fenToYuan(redPacketResult.getDetail().getAppAmount().getAmount()));
			}else if(redPacketResult.getDetail().getAppAmount().getShowType() == 1){
				findView(R.id.discount_mask).setVisibility(View.VISIBLE);
				findView(R.id.discount_unit).setVisibility(View.VISIBLE);
				voucherMoney.setTextSize(33);
				voucherMoney.setText(redPacketResult.getDetail().getAppAmount().getAmount() + ".00");
			}else if(redPacketResult.getDetail().getAppAmount().getShowType() == 2){
				findView(R.id.discount_mask).setVisibility(View.GONE);
				findView(R.id.discount_unit).setVisibility(View.GONE);
				voucherMoney.setTextSize(14);
				voucherMoney.setText(redPacketResult.getDetail().getExp());
			}
		}
		TextView title = (TextView) findView(R.id.title);
		
			// The title is 加息券 whatever the showType.
			title.setText("加息券");
		
	}	
	
	/**
	 * 抵用卷（现金,红包）.
	 */
	public void setDiscountCashText(ResAuthEndRedBean redPacketResult, int type){
		// Fills the pay_packet_layout card, following the same steps as setRedPacketText; type
		// only chooses the title below.
		findView(R.id.gift).setVisibility(View.GONE);
		if(loadingAnimation != null){
			loadingAnimation.stop();
		}
		
		loadingIcon.setVisibility(View.GONE);
		
		findView(R.id.pay_packet_layout).setVisibility(View.VISIBLE);
		TextView voucherMoney = (TextView) findView(R.id.packet_money);
		
		if(redPacketResult.getDetail() != null && redPacketResult.getDetail().getAppAmount() != null){
			// showType 0 hides prompt_layout and shows the converted amount; 1 hides the clickable
			// prompt, shows prompt_layout and appends ".00" to the raw amount; 2 hides both
			// prompts and shows the getExp() text at size 14.
			if(redPacketResult.getDetail().getAppAmount().getShowType() == 0){
				findView(R.id.prompt_layout).setVisibility(View.GONE);
				BigDecimal b = AmountCalculator.fenToYuan(redPacketResult.getDetail().getAppAmount().getAmount());
				voucherMoney.setTextSize(30);
				voucherMoney.setText(b.toString());
			}else if(redPacketResult.getDetail().getAppAmount().getShowType() == 1){
				findView(R.id.prompt_layout_click).setVisibility(View.GONE);
				findView(R.id.prompt_layout).setVisibility(View.VISIBLE);
				voucherMoney.setTextSize(30);
				voucherMoney.setText(redPacketResult.getDetail().getAppAmount().getAmount() + ".00");
			}else if(redPacketResult.getDetail().getAppAmount().getShowType() == 2){
				findView(R.id.prompt_layout_click).setVisibility(View.GONE);
				findView(R.id.prompt_layout).setVisibility(View.GONE);
				voucherMoney.setTextSize(14);
				voucherMoney.setText(redPacketResult.getDetail().getExp());
			}
		}
		
		TextView title = (TextView) findView(R.id.title_1);
		
		// Type 1 titles the card 抵用券, 2 titles it 红包, 3 titles it 分享券 and also shows the tips2
		// share button; any other type leaves title_1 as laid out.
		if(type == 1){
			title.setText("抵用券");
		}else if(type == 2){
			title.setText("红包");
		}else if(type == 3){
			findView(R.id.tips2).setVisibility(View.VISIBLE);
			title.setText("分享券");
		}
	}
	
	/**
	 * 数据处理事件.
	 *
	 * @param data            接口返回数据对象
	 */
	@Override
	public void onSuccess(Object data) {
		super.onSuccess(data);
		if (data instanceof ResAuthEndRedBean) {
			// Disabled on any voucher reply, whatever its type, so the open request cannot be sent
			// again from this button.
			this.giftButton.setEnabled(false);
			redPacketResult = (ResAuthEndRedBean) data;
			
			if(redPacketResult != null && redPacketResult.getMsg() != null 
					&& redPacketResult.getDetail() != null && redPacketResult.getDetail().getVoucherType() != null){
				EventTracker.getInstance().sendOpenVoucherResponse(this, redPacketResult.getCode() + "", 
						redPacketResult.getMsg() + "",  redPacketResult.getDetail().getVoucherType());
			}
			
			// A response without detail is skipped, as in the tracking guard above.
			if(redPacketResult.getDetail() != null && redPacketResult.getDetail().getVoucherType() != null
					&& redPacketResult.getDetail().getVoucherType().trim().length() > 0){
				
				// Voucher codes map to cards: "2" is the interest coupon, "8" is the red packet
				// card (title type 2), "4" is the cash voucher card (title type 1), and "32" marks
				// the button as opened; other codes change nothing beyond the disabled button.
				if(redPacketResult.getDetail().getVoucherType().equals("2")){//加息券
					setRedPacketText(redPacketResult);
					
				}else if(redPacketResult.getDetail().getVoucherType().equals("8")){//红包
					setDiscountCashText(redPacketResult, 2);
					
				}else if(redPacketResult.getDetail().getVoucherType().equals("4")){//抵用券
					setDiscountCashText(redPacketResult, 1);
					
				}else if(redPacketResult.getDetail().getVoucherType().equals("32")){//分享券
				
					setHadOpened();
					
					// The share dialog opens only for a non-null amount that is not "0" after
					// trimming; " 0 " is skipped, while "10" opens the dialog with the voucher
					// count.
					if(redPacketResult.getDetail() != null && redPacketResult.getDetail().getAmount() != null
							&& !redPacketResult.getDetail().getAmount().trim().equals("0")){
						
						// 弹出红包分享弹窗
						RedPacketDialogs.getInstance().showSentRedPackets(this, 
								new InvesmentRedPacketSetupCallback(this), 
								redPacketResult.getDetail().getVoucherNum(), 
								"RedPacketForShare_Num");
					}
				}
			}
		}
	}
	
	/**
	 * 失败处理事件.
	 */
	@Override
	public void onFailure(Object data) {
		super.onFailure(data);
		if(data instanceof ResAuthEndRedBean){
			// Failures are tracked with an empty voucher type because no detail is read here;
			// handleError then runs for every failure, whether or not it is a voucher reply.
			ResAuthEndRedBean payFailureBean = (ResAuthEndRedBean) data;
			if(payFailureBean != null && payFailureBean.getMsg() != null){
				EventTracker.getInstance().sendOpenVoucherResponse(this, payFailureBean.getCode() + "", payFailureBean.getMsg() + "", "");
			}
		}
		
		handleError(data);
	}
	
	/**
	 * 初始化页面控件.
	 */
	@Override
	public void onInit() {
		super.onInit();
		// 投资历史
		historyText = (TextView) findView(R.id.select_time_ok);
		// Replaces the recharge_records text that registerScreenReceiver put on this header view,
		// since onInit runs after it.
		historyText.setText(ConfigCache.getInstance().translate("invest_history"));
		findViewById(R.id.img_headright).setVisibility(View.VISIBLE);
		
		wareNameText = (TextView) findView(R.id.bought_success_product_name_1);
		investMoneyText = (TextView) findView(R.id.bought_success_pay_money_1);
		interestStartText = (TextView) findView(R.id.bought_success_interest_start_1);
		returnTypeText = (TextView) findView(R.id.bought_success_guarantee_type_1);
		
		itemText = (TextView) findView(R.id.invesment_success_invest_item_1);

		giftButton = (ImageView) findView(R.id.gift);
		loadingIcon = (ImageView) findView(R.id.loading_icon);
		
		// A non-blank voucher id on the completed order decides whether the voucher button appears
		// at all. The not-yet-fetched branch casts the loading_icon drawable straight to
		// AnimationDrawable.
		if(paymentOrder.getOrdersDone() != null && paymentOrder.getOrdersDone().getVoucherId() != null 
				&& paymentOrder.getOrdersDone().getVoucherId().trim().length() > 0){//存在抵用券
			
			if(!redPacketFetched){
				findView(R.id.gift).setVisibility(View.VISIBLE);
				loadingIcon.setVisibility(View.VISIBLE);
				loadingAnimation = (AnimationDrawable) loadingIcon.getDrawable();
				loadingAnimation.start();
				
			}else{
				// Already fetched: the saved result is redrawn through setRedPacketText, which
				// also hides the button.
				if(redPacketResult != null){
					setRedPacketText(redPacketResult);
				}
			}
		}else{//不存在抵用券
			findView(R.id.gift).setVisibility(View.GONE);
		}
		
		//判断是否可抽抵用券
		if(paymentOrder != null && orderDetail != null
				&& orderDetail.getNewbieStepbonus().getInvesRedPackage() != null
				&& orderDetail.getNewbieStepbonus().getInvesRedPackage().getAmount() == -1
				&& paymentOrder.getRedPacket() != null 
				&& paymentOrder.getRedPacket().getAmount() > 0){//不可领取
			
			// This is the same condition that starts the timer in onCreate: the newbie invest red
			// package amount is -1 and the order's red packet amount is above zero, e.g. -1 and
			// 500. Then the button and spinner are removed even when a voucher id exists.
			findView(R.id.gift).setVisibility(View.GONE);
			if(loadingAnimation != null){
				loadingAnimation.stop();
			}
			loadingIcon.setVisibility(View.GONE);
			
		}
		
		
		// orderDetail is read in onCreate only when the "detail" extra is present.
		if(orderDetail != null)
			wareNameText.setText(orderDetail.getWareInfo().getWaresName());
		// Computed from paymentOrder alone, so this field is filled even without an order detail.
		investMoneyText.setText(AmountCalculator.fenToYuan(paymentOrder.getInvesMoney()) + "");
		
		if(paymentOrder.getOrdersDone() != null && paymentOrder.getOrdersDone().getInterestStartType() != null &&
				ErrorMessages.getInterestTypes().containsKey(paymentOrder.getOrdersDone().getInterestStartType())){
			// Looked up in the interest type map; an unknown start type leaves the field as laid
			// out.
			interestStartText.setText(ErrorMessages.getInterestTypes().get(paymentOrder.getOrdersDone().getInterestStartType()));
		}
		//担保方式
		if(orderDetail != null && orderDetail.getWareInfo().getReturnType() != null)
			returnTypeText.setText(ErrorMessages.getRepayTypes().get(orderDetail.getWareInfo().getReturnType().trim()));
		
		//投资项目
		if(orderDetail != null && orderDetail.getWareInfo().getItem() != null){
			itemText.setText(orderDetail.getWareInfo().getItem());
		}
	}
	
	
	//退出
	@Override
	public void goBack() {
		// Runs the base back handling, then applies the slide-out-right exit animation; onClick
		// and onCreate both close the screen through here.
		super.goBack();
		// 设置返回动画
		overridePendingTransition(0,R.anim.slide_out_right);
	}
	
	/**
	 * 释放资源
	 */
	@Override
	public void onReleaseResources() {
		super.onReleaseResources();
		// The timer is cancelled and its queued message dropped, so the handler never reads the
		// fields cleared below.
		if (timer != null) {
			timer.cancel();
		}
		handler.removeMessages(1);
		paymentOrder = null;
		historyText = null;
		orderDetail = null;
		wareNameText = null;
		investMoneyText = null;
		interestStartText = null;
		returnTypeText = null;
		itemText = null;
		redPacketResult = null;
	}

	/**
	 * 事件响应处理.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.completed://完成
				goBack();
				break;
			case R.id.gift://加息券			
				
				// The only place the open-voucher request is sent from this screen; onSuccess
				// handles the reply.
				setOpenRedPacket();
				
				break;
			case R.id.select_time_ok:
				// Opens the money record list with type "10", sliding it in from the right.
				Bundle historyBase = BundleFactory.newBundle();
				historyBase.putString("type", "10");
				IntentUtil.startActivityWithBundle(this, historyBase, MoneyRecordAct.class);
				overridePendingTransition(R.anim.slide_in_right,R.anim.activity_none);
				break;
			case R.id.img_headright:
				// Opens the help web page with key "help" and page "wode_tixian".
				Bundle bundle = BundleFactory.newBundle();
				bundle.putString("key", "help");
				bundle.putString("page", "wode_tixian");
				IntentUtil.startActivityWithBundle(this, bundle, WebViewAct.class);
				overridePendingTransition(R.anim.slide_in_right,R.anim.activity_none);
				break;
			case R.id.discount_layout:
				// Each card opens its list screen and then calls goBack on this one.
				IntentUtil.startActivity(this, GiftAct.class);
				overridePendingTransition(R.anim.slide_in_right,R.anim.activity_none);
				goBack();
				break;
			case R.id.pay_packet_layout:
				IntentUtil.startActivity(this, RedPacketsAct.class);
				overridePendingTransition(R.anim.slide_in_right,R.anim.activity_none);
				goBack();
				break;
			case R.id.tips2:
				// Shares the invite title, content, url and picture together with the voucher id,
				// so paymentOrder and both of its parts must still be set.
				ShareHelper.getInstance().shareToWechat(2 , activity 
						, paymentOrder.getInviteDesc().getTitle()
						, paymentOrder.getInviteDesc().getContent()
						, paymentOrder.getInviteDesc().getUrl()
						, paymentOrder.getInviteDesc().getPicUrl()
						, paymentOrder.getOrdersDone().getVoucherId(),
						0);
				break;
			default:
				break;
		}
	}
	
	/** 
	 * 加载activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_invesment_success);
		// 设置PageKey
		setPageKey("bought_page");
		
		// Without the "key" extra there is no order to show; the screen goes back, and the timer
		// check below then sees a null paymentOrder.
		if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("key")){
			paymentOrder = (ResPaymentOrderBean) getIntent().getExtras().getSerializable("key");
			registerScreenReceiver();
			
			if(savedInstanceState != null && savedInstanceState.containsKey("isGetRed")){
				// The flag is read from "isGetRed", as written by onSaveInstanceState.
				redPacketFetched = savedInstanceState.getBoolean("isGetRed");
				// giftButton 在 onInit 中才赋值
				findView(R.id.gift).setClickable(!redPacketFetched);
				if(savedInstanceState.containsKey("data")){
					redPacketResult = (ResAuthEndRedBean) savedInstanceState.getSerializable("data");
				}
			}
			
			if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("detail")){
				orderDetail = (ResFindUserBeanOrderBean) getIntent().getExtras().getSerializable("detail");
			}
			
			// Finishes the product detail and investment screens through ActivityStack before
			// onInit runs.
			ActivityStack.getInstance().finishByClass(ProductDetailAct.class);
			ActivityStack.getInstance().finishByClass(InvesmentAct.class);
			// Runs only after paymentOrder, the saved voucher state and orderDetail are loaded,
			// because onInit reads all three.
			onInit();
			
			setPushInfo("bought_enter", "bought_exit", null);
			
		}else{
			goBack();
		}
		
		if(paymentOrder != null && orderDetail != null
				&& orderDetail.getNewbieStepbonus().getInvesRedPackage() != null
				&& orderDetail.getNewbieStepbonus().getInvesRedPackage().getAmount() == -1
				&& paymentOrder.getRedPacket() != null 
				&& paymentOrder.getRedPacket().getAmount() > 0){//不可领取
			
			// Starts the timer under the same condition that onInit uses to hide the voucher
			// button.
			beginTimer();
		}
	}
	
	/**
	 * 处理旋转.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Always written, so any restored instance takes the restore branch in onCreate.
		outState.putBoolean("isGetRed", redPacketResult != null);
		// A null result is stored as null; the flag above is then false, so onInit shows the
		// button again on recreation.
		outState.putSerializable("data", redPacketResult);
		super.onSaveInstanceState(outState);
	}
}
