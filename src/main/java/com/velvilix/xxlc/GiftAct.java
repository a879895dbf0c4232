/*
 * Shows two voucher lists as pages of a ViewPager under two tab labels: page 0 holds a
 * GiftFragment with voucher type 1 and page 1 one with type 2. Tab taps (onClick) and page swipes
 * (onPageSelected) both update currentTab and call onTabSelected, which recolours the labels and
 * moves the pager. The currentTab check in each path stops the two paths from calling each other
 * again.
 */
package com.velvilix.xxlc;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvilix.adapter.GiftFragmentAdapter;
import com.velvilix.base.act.BaseFragmentActivity;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.IntentUtil;
import com.velvilix.xxlc.fragment.GiftFragment;

import java.util.ArrayList;

/**
 * @description 代金券
 * 
 */
public class GiftAct extends BaseFragmentActivity implements ViewPager.OnPageChangeListener{
	public GiftAct() {

	}

	/**
	 * 切换Tab
	 * @param position
	 */
	public void onTabSelected(int position){
		 // Only positions 0 and 1 change anything; the selected label gets white text on red and
		 // the other the reverse. Example: tapping the second tab sets currentTab to 1, and
		 // setCurrentItem(1) fires onPageSelected(1), which finds currentTab already 1 and stops.
		 switch (position) {
		case 0:
			this.unusedTabView.setTextColor(Color.WHITE);
			this.unusedTabView.setBackgroundColor(ColorCache.getInstance().parseColor("#E53D3A"));
			this.notGetTabView.setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
			this.notGetTabView.setBackgroundColor(Color.WHITE);
			this.pager.setCurrentItem(position);
			break;
         case 1:
        	 this.unusedTabView.setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
        	 this.unusedTabView.setBackgroundColor(Color.WHITE);
        	 this.notGetTabView.setTextColor(Color.WHITE);
        	 this.notGetTabView.setBackgroundColor(ColorCache.getInstance().parseColor("#E53D3A"));
 			this.pager.setCurrentItem(position);
			break;
		}
	}
	private ViewPager pager;
	/**
	 * Starts at 0, so tapping the first tab before any change does nothing, and the labels keep
	 * their layout colours until a switch happens.
	 */
	private int currentTab = 0;//0:获取已领取证券
	private TextView unusedTabView, notGetTabView;

    private ArrayList<GiftFragment> fragments;
    
    /**
	 * 初始化UI操作
	 */
	@Override
	public void onBeforeLeave() {
		//获取规则
		findView(R.id.txt_operation).setVisibility(View.VISIBLE);
		// Shows the back icon with a grey image and makes the rules link visible.
		findView(R.id.img_back).setVisibility(View.VISIBLE);
		((ImageView) findView(R.id.img_back)).setImageResource(R.drawable.back_gray);
		this.unusedTabView = (TextView) findView(R.id.txt_unused);
		this.notGetTabView = (TextView) findView(R.id.txt_nolonger);
		this.pager = (ViewPager) findViewById(R.id.vp_my_order);
		fragments = new ArrayList<GiftFragment>(); 
		
        // The order of the list is the page order: index 0 is type 1 under the "get" label and
        // index 1 is type 2 under the "not_get" label.
        this.getFragment = GiftFragment.newInstance();
        this.getFragment.setVoucherType(1);
        
        this.notGetFragment = GiftFragment.newInstance();
        this.notGetFragment.setVoucherType(2);
        
        fragments.add(this.getFragment);
        fragments.add(this.notGetFragment);
        
        this.unusedTabView.setText(ConfigCache.getInstance().translate("get"));
        this.notGetTabView.setText(ConfigCache.getInstance().translate("not_get"));
        this.pager.setAdapter(new GiftFragmentAdapter(getSupportFragmentManager(), fragments));
        // Registered after setAdapter, so swipes between the two pages reach onPageSelected and
        // keep the tabs in step.
        this.pager.setOnPageChangeListener(this); 
	}
	
	@Override
	public void closeActivity() {
		super.closeActivity();
		overridePendingTransition(0, R.anim.slide_bottom_out);
	}
	
	@Override
	public void onCleanup() {
		// Drops both fragments and empties the list handed to GiftFragmentAdapter; the guard
		// covers a list that was never created.
		super.onCleanup();
		this.getFragment = null;
		this.notGetFragment = null;
		this.pager = null;
		this.unusedTabView = null;
		this.notGetTabView = null;
		this.pager = null;
		if(this.fragments != null){
			this.fragments.clear();
			this.fragments = null;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_back:
			closeActivity();
			break;
		case R.id.txt_operation://规则说明
			// Opens WebViewAct with the "help" key and "wode_liquan" page, sliding it in from the
			// bottom.
			Bundle b = new Bundle();
			b.putString("key", "help");
			b.putString("page", "wode_liquan");
			IntentUtil.startActivityWithBundle(GiftAct.this, b, WebViewAct.class);
			overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
			break;
		case R.id.txt_unused://获取证券
			// Checking currentTab first means a tap on the tab already selected does not re-run
			// onTabSelected.
			if(currentTab != 0){
				currentTab = 0;
				onTabSelected(currentTab);
			}
			break;
		case R.id.txt_nolonger: //未领证券
			if(currentTab != 1){
				currentTab = 1;
				onTabSelected(currentTab);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_layout); 
		setSessionId("voucher_page");
		this.onBeforeLeave();
	}
	private GiftFragment getFragment,notGetFragment;
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int position) {
		// A swipe updates currentTab before recolouring; onTabSelected then calls setCurrentItem
		// on the page already shown, which makes no further change.
		if(currentTab != position){
			currentTab = position;
			onTabSelected(currentTab);
		}
	}
}
