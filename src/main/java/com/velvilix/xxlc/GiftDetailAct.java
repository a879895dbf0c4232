/*
 * Shows the details of one voucher passed in the "params" extra as a serialized GiftBean. onCreate
 * reads the bean, finds and labels the views in onInit, then registerScreenReceiver fills the
 * amount, dates and description. Without extras the screen goes back at once.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvilix.base.act.BaseActivity;
import com.velvilix.bean.GiftBean;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.DateUtil;

/**
 * @description 代金券详情
 * 
 */
public class GiftDetailAct extends BaseActivity{
	
	public GiftDetailAct() {
		
	}


    private TextView titleView,expText,amountText,expiredText,descText,createTimeText,usedTimeText;
    
	private GiftBean bean;//传入的voucher
	/**
	 * 初始化数据
	 */
	private void registerScreenReceiver(){
		// The stored amount is divided by 100: for type "4", amount "1050" gives 10.5 and shows as
		// "￥10.5元"; for type "2", "150" gives "+1.5%". Any other type leaves amountText as the
		// layout has it, and a non-numeric amount makes Float.parseFloat throw out of this method.
		if("4".equals(bean.getVoucherType())){
			amountText.setText("￥"+Float.parseFloat(bean.getAmount())/100f +"元");
		}else if("2".equals(bean.getVoucherType())){
			amountText.setText("+"+Float.parseFloat(bean.getAmount())/100f +"%");
		}
		expText.setText(bean.getExp());
		expiredText.setText("有效期至 "+DateUtil.formatDate(bean.getDtExpired(), 0));
		descText.setText(bean.getDescCreate());
		createTimeText.setText(DateUtil.formatDate(bean.getTimeCreate(), 0));
		// The use time is filled only when the formatted used date is not the string "0";
		// otherwise the field keeps its layout text.
		if(!"0".equals(DateUtil.formatDate(bean.getDtUsed(), 0))){
			//use time
			usedTimeText.setText(DateUtil.formatDate(bean.getDtUsed(), 0));
		}
	}

	/**
	 * 初始化UI操作
	 */
	@Override
	public void onInit() {
		// Must run before registerScreenReceiver, which writes to every field found here.
		this.titleView = (TextView) findView(R.id.txt_title);
		this.titleView.setText(ConfigCache.getInstance().translate("gift_detail"));

		this.expText = (TextView) findView(R.id.txt_exp);
		this.amountText = (TextView) findView(R.id.txt_amount);
		this.expiredText = (TextView) findView(R.id.txt_expired);
		this.descText = (TextView) findView(R.id.txt_desc_create);
		this.createTimeText = (TextView) findView(R.id.txt_time_create);
		this.usedTimeText = (TextView) findView(R.id.txt_use_time);
		((TextView) findView(R.id.txt_desc_create_title)).setText(ConfigCache.getInstance().translate("red_from"));
		((TextView) findView(R.id.txt_time_create_title)).setText(ConfigCache.getInstance().translate("gettime1"));
		((TextView) findView(R.id.txt_use_time_title)).setText(ConfigCache.getInstance().translate("exchangetime"));
	}

	@Override
	public void goBack() {
		super.goBack();
		// Replaces the default exit with a slide-down animation.
		overridePendingTransition(0, R.anim.slide_bottom_out);
	}


	@Override
	public void onReleaseResources() {
		super.onReleaseResources();
		this.titleView = null;
		this.expText = null;
		this.amountText = null;
		this.expiredText = null;
		this.descText = null;
		this.createTimeText = null;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_back:
			goBack();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_detail_layout);
		setPageKey("voucher_detail_page");
		// onInit and registerScreenReceiver run only when the intent has extras; if the extras
		// lack "params", bean is null and registerScreenReceiver throws on its first access.
		if(getIntent() != null && getIntent().getExtras() != null){
			this.bean = (GiftBean)getIntent().getExtras().getSerializable("params");
			this.onInit();
			this.registerScreenReceiver();
		}else{
			goBack();
		}
	}
}
