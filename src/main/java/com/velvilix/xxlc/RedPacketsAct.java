/*
 * Holds two RedPacketsFragment pages in a ViewPager: list type 1 under the receipt tab and list
 * type 2 under the emit tab. The two tab headers are kept in step with the page shown. Tab taps
 * and page swipes both go through currentIndex and selectTab, which swaps the red and white
 * colours and moves the pager. onCreate builds all views through onBeforeLeave, and onCleanup
 * drops the references.
 */
package com.velvilix.xxlc;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvilix.adapter.RedPacktesAdapter;
import com.velvilix.base.act.BaseFragmentActivity;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.fragment.RedPacketsFragment;

import java.util.ArrayList;

public class RedPacketsAct extends BaseFragmentActivity implements
OnPageChangeListener {
	private TextView receiptTab,// 收到的 
	emitTab;// 发出的
	/**
	 * Updated before selectTab is called, so comparing against it skips restyling when the tab is
	 * already selected.
	 */
	private int currentIndex = 0;// 当前页索引
	private ViewPager viewPager;
	private ImageView helpIcon;// 帮助
	private ArrayList<RedPacketsFragment> fragments;
	private RedPacketsFragment receiptFragment, emitFragment;

	/**
	 * Only 0 and 1 are handled; any other value changes nothing. The chosen tab gets white text on
	 * #E53D3A and the other tab gets the reverse.
	 */
	public void selectTab(int tab_type) {
		switch (tab_type) {
		case 0:
			// Skips restyling once onCleanup has nulled the views.
			if (receiptTab != null && emitTab != null && viewPager != null) {
				receiptTab.setTextColor(Color.WHITE);
				receiptTab
				.setBackgroundColor(ColorCache.getInstance().parseColor(
						"#E53D3A"));
				emitTab.setTextColor(ColorCache.getInstance().parseColor(
						"#E53D3A"));
				emitTab.setBackgroundColor(Color.WHITE);
				viewPager.setCurrentItem(tab_type);
			}
			break;
		case 1:
			if (receiptTab != null && emitTab != null && viewPager != null) {
				receiptTab.setTextColor(ColorCache.getInstance().parseColor(
						"#E53D3A"));
				receiptTab.setBackgroundColor(Color.WHITE);
				emitTab.setTextColor(Color.WHITE);
				emitTab.setBackgroundColor(ColorCache.getInstance().parseColor(
						"#E53D3A"));
				viewPager.setCurrentItem(tab_type);
			}
			break;
		}
	}

	@Override
	public void onBeforeLeave() {
		Logger.debug("RedPacketsAct", "initView");
		try {
			// id = title_help_top
			findView(R.id.title_help_top).setVisibility(View.VISIBLE);
			// id = iv_help
			helpIcon = (ImageView) findView(R.id.iv_help);
			// Shows the help icon with the headline drawable.
			helpIcon.setVisibility(View.VISIBLE);
			helpIcon.setImageResource(R.drawable.iv_headline);
			// id = tab_order_list
			receiptTab = (TextView) findView(R.id.tab_order_list);
			receiptTab.setText(ConfigCache.getInstance().translate(
					"receipt"));
			// id = tab_order_detail
			emitTab = (TextView) findView(R.id.tab_order_detail);
			emitTab.setText(ConfigCache.getInstance().translate(
					"emit"));
			viewPager = (ViewPager) findViewById(R.id.content);
			fragments = new ArrayList<RedPacketsFragment>();
			receiptFragment = RedPacketsFragment.newInstance();
			emitFragment = RedPacketsFragment.newInstance();
			// The list type is what tells the two otherwise identical fragments apart.
			receiptFragment
			.setListType(1);
			emitFragment
			.setListType(2);
			fragments.add(receiptFragment);
			fragments.add(emitFragment);
			// List order sets page order: index 0 is receipt and index 1 is emit, which matches
			// the cases in selectTab.
			viewPager.setAdapter(new RedPacktesAdapter(
					getSupportFragmentManager(), fragments));
			// Page changes are reported to onPageSelected.
			viewPager.setOnPageChangeListener(this);
		} catch (Exception e) {
			Logger.error("RedPacketsAct", "initView has error:" + e.getMessage());
		}
	}

	@Override
	public void closeActivity() {
		super.closeActivity();
		overridePendingTransition(0, R.anim.activity_anim_out);
	}

	@Override
	public void onCleanup() {
		try {
			super.onCleanup();
			helpIcon = null;
			receiptFragment = null;
			emitFragment = null;
			fragments = null;
			receiptTab = null;
			emitTab = null;
			viewPager = null;
		} catch (Exception e) {
			Logger.error("RedPacketsAct",
					"clear has error:" + e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		Logger.debug("RedPacketsAct", "onClick");
		try {
			switch (v.getId()) {
			case R.id.message_back:// 返回
				closeActivity();
				break;
			// The help click is handled on the title_help_top container and opens the
			// "wode_hongbao" help page.
			case R.id.title_help_top:// 帮助
				Bundle bundle = new Bundle();
				bundle.putString("key", "help");
				bundle.putString("page", "wode_hongbao");
				IntentUtil.startActivityWithBundle(RedPacketsAct.this, bundle,
						WebViewAct.class);
				overridePendingTransition(R.anim.activity_anim_left_in,
						R.anim.activity_anim_default);
				break;
			case R.id.tab_order_list:
				// After a tap changes currentIndex, selectTab moves the pager; onPageSelected then
				// sees the same index and does nothing more.
				if (currentIndex != 0) {
					currentIndex = 0;
					selectTab(currentIndex);
				}
				break;
			case R.id.tab_order_detail:
				if (currentIndex != 1) {
					currentIndex = 1;
					selectTab(currentIndex);
				}
				break;
			}
		} catch (Exception e) {
			Logger.error("RedPacketsAct", "onClick has error:" + e.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_red_packets);
		// 我的红包
		setSessionId("redpacket_page");
		setEventInfo(
				"Personalcenter_redpacket_enter",
				"Personalcenter_redpacket_exit",
				eventLabel);
		// Runs after setContentView, because it looks up views in that layout.
		onBeforeLeave();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// A swipe restyles the tabs along the same path as a tap.
		if (currentIndex != position) {
			currentIndex = position;
			selectTab(currentIndex);
		}
	}

}
