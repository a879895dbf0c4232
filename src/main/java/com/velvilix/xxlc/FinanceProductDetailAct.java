/*
 * Shows details for the FinanceBean passed in the intent. onCreate reads that bean and shelfId
 * from the extras, or closes at once when params is absent, then posts a DelayedLoadTask 50 ms
 * later. initViews finds the title bar widgets and builds a one-page ViewPager around a
 * FinancingDetailFragment. Order data reaching onDataReceived goes to updateOrderStatus, which
 * restyles the title bar by status code and may post an ActionInfo. The invest button routes to
 * card binding, pay password setup or the investment screen, and onCleanup drops references and
 * unregisters from EventBus.
 */
package com.velvilix.xxlc;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvilix.base.act.BaseFragmentActivity;
import com.velvilix.bean.FinanceBean;
import com.velvilix.bean.GuideModel;
import com.velvilix.bean.LoginModel;
import com.velvilix.bean.ResFindUserBeanOrderBean;
import com.velvilix.bean.ActionInfo;
import com.velvilix.homelistener.NewbieGuideManager;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.ActivityGuard;
import com.velvilix.xxlc.fragment.FinancingDetailFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: FinanceProductDetailAct
 * @Description: 理财详情
 */
public class FinanceProductDetailAct extends BaseFragmentActivity {

	private TextView titleView;
	private ImageView actionIcon;
	ImageView statusIcon;
	private ViewPager viewPager;
	/**
	 * Read with getInt, so it is 0 when the extra is missing; it also goes to the fragment and the
	 * invest screen and picks the help page.
	 */
	int shelfId;
	private ResFindUserBeanOrderBean orderBean;
	private MyFragmentPagerAdapter pagerAdapter;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	FinanceBean financeBean = null;
	/**
	 * Reloaded from NewbieGuideManager on every onResume and cleared in onCleanup.
	 */
	List<GuideModel> guides=null;
	private FinancingDetailFragment detailFragment=null;
	boolean loaded;

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903088);
		setSessionId("finance_detail_page");
		// All setup runs only when the extras contain params; otherwise the activity closes
		// without titleView ever being set.
		if (getIntent() != null && getIntent().getExtras() != null
				&& getIntent().getExtras().containsKey("params")) {
			financeBean = (FinanceBean) getIntent().getExtras().getSerializable(
					"params");
			shelfId = getIntent().getExtras().getInt("shelfId");
			titleView = (TextView) findView(R.id.public_title_tv);
			if (financeBean != null && financeBean.getWaresName() != null) {
				titleView.setText(financeBean.getWaresName());
			}
			titleView.setTextColor(Color.parseColor("#0F0F10"));
			// Defers further loading by 50 ms on a Handler bound to the thread running onCreate.
			new Handler().postDelayed(new DelayedLoadTask(this), 50);

		} else {
			closeActivity();
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		guides=NewbieGuideManager.getInstance().getValidGuides();
	}

	/**
	 * The pager has a single page. The adapter holds this same list, so clearing it in
	 * onCleanup also empties the adapter.
	 */
	private void initPager() {
		detailFragment= new FinancingDetailFragment();
		detailFragment.setFinanceInfo(financeBean, shelfId);
		fragments.add(detailFragment);
		pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
	}

	/**
	 * titleView and statusIcon must already be set by onCreate and initViews before this runs; a
	 * null orderBean or status code falls to the final branch.
	 */
	public void updateOrderStatus(ResFindUserBeanOrderBean orderBean) {
		this.orderBean = orderBean;

		// Status "-3" gives a white bar with a dark title and a divider, and posts an ActionInfo of
		// action type 2 carrying shelfId as a string.
		if (orderBean != null
				&& orderBean.getWareInfo() != null
				&& orderBean.getWareInfo().getStatusCode() != null
				&& orderBean.getWareInfo().getStatusCode().trim()
						.equals("-3")) {
			findView(R.id.act_financeproduct_detail_investstatus).setVisibility(View.VISIBLE);
			statusIcon.setImageResource(2130837774);
			titleView.setTextColor(Color.parseColor("#363636"));
			findView(R.id.public_top_bottom_line_view).setBackgroundColor(
					Color.parseColor("#DCDCDC"));
			findView(R.id.act_financeproduct_detail_investstatus).setBackgroundColor(
					Color.parseColor("#ffffff"));
			// This later call wins, so the title ends up #0F0F10 rather than #363636.
			titleView.setTextColor(Color.parseColor("#0F0F10"));

			ActionInfo event = new ActionInfo();
			event.setActionType(2);
			event.setShelfId("" + shelfId);
			EventBus.getDefault().post(event);

		} else if (orderBean != null
				&& orderBean != null
				&& orderBean.getWareInfo() != null
				&& orderBean.getWareInfo().getStatusCode() != null
				&& orderBean.getWareInfo().getStatusCode().trim()
						.equals("12")) {

			// Within status 12, show equal to "1" gives the red bar with a white title and hides
			// the sold-out label; any other value gives the white style of status -3 but posts no
			// event.
			if (orderBean != null
					&& orderBean.getWareInfo().getShow() != null
					&& orderBean.getWareInfo().getShow()
							.equals("1")) {
				findView(R.id.act_financeproduct_detail_sellout_status).setVisibility(View.GONE);
				findView(R.id.act_financeproduct_detail_investstatus).setVisibility(View.VISIBLE);
				titleView.setTextColor(Color.WHITE);
				findView(R.id.public_top_bottom_line_view).setBackgroundColor(
						Color.parseColor("#E53D3A"));
				statusIcon.setBackgroundResource(2130837775);
				findView(R.id.act_financeproduct_detail_investstatus).setBackgroundColor(
						Color.parseColor("#E53D3A"));
			} else {

				findView(R.id.act_financeproduct_detail_investstatus).setVisibility(View.VISIBLE);
				statusIcon.setImageResource(2130837774);
				titleView.setTextColor(Color.parseColor("#363636"));
				findView(R.id.public_top_bottom_line_view).setBackgroundColor(
						Color.parseColor("#DCDCDC"));
				findView(R.id.act_financeproduct_detail_investstatus).setBackgroundColor(
						Color.parseColor("#ffffff"));
				titleView.setTextColor(Color.parseColor("#0F0F10"));
			}

		} else {

			// Covers every other status and a null orderBean: the sold-out label shows only for
			// status 11, and the bar is red with a white title.
			if (orderBean != null
					&& orderBean.getWareInfo() != null
					&& orderBean.getWareInfo().getStatusCode() != null
					&& orderBean.getWareInfo().getStatusCode().trim()
							.equals("11")) {
				findView(R.id.act_financeproduct_detail_sellout_status).setVisibility(View.VISIBLE);
			}else{
				findView(R.id.act_financeproduct_detail_sellout_status).setVisibility(View.GONE);
			}
			
			findView(R.id.act_financeproduct_detail_investstatus).setVisibility(View.VISIBLE);
			findView(R.id.act_financeproduct_detail_investstatus).setBackgroundColor(
					Color.parseColor("#E53D3A"));
			titleView.setTextColor(Color.WHITE);
			findView(R.id.public_top_bottom_line_view).setBackgroundColor(
					Color.parseColor("#E53D3A"));
			statusIcon.setBackgroundResource(2130837775);
		}
	}

	public void onDataReceived(Object eventContent) {
		// The cast assumes a ResFindUserBeanOrderBean, and any other type throws
		// ClassCastException; null passes through and gets the default red style.
		updateOrderStatus((ResFindUserBeanOrderBean) eventContent);
	}

	/**
	 * Needs titleView from onCreate and must run before updateOrderStatus, since it assigns
	 * statusIcon; it also replaces the product-name title with a string resource.
	 */
	public void initViews() {
		findView(R.id.act_financeproduct_detail_investstatus).setBackgroundColor(
				Color.WHITE);
		statusIcon = (ImageView) findView(R.id.public_title_bar_icon);
		titleView.setText(2131034370);
		titleView.setTextSize(15);
		titleView.getPaint().setFakeBoldText(true);
		findView(R.id.public_title_tv2).setVisibility(View.VISIBLE);
		findView(R.id.public_title_city).setVisibility(View.GONE);
		findView(R.id.public_top_bottom_line_view).setBackgroundColor(
				Color.parseColor("#E53D3A"));
		actionIcon = (ImageView) findView(R.id.public_title_bar_rightIcon);
		actionIcon.setVisibility(View.VISIBLE);
		actionIcon.setImageResource(2130837570);
		viewPager = (ViewPager) findView(R.id.financeproduct_detail_pager);
		// initPager needs viewPager, which is assigned on the line above.
		initPager();

	}

	@Override
	public void closeActivity() {
		super.closeActivity();
		// An enter animation of 0 gives the incoming screen none, while this screen leaves with
		// the given exit animation.
		overridePendingTransition(0, 2130968598);
	}

	/**
	 * 回收资源
	 */
	@Override
	public void onCleanup() {
		// Nulls view and data references; the fragment gets onRelease before the list holding it
		// is cleared.
		super.onCleanup();
		titleView = null;
		actionIcon = null;
		statusIcon = null;
		viewPager = null;
		financeBean=null;
		if (detailFragment != null) {
			detailFragment.onRelease();
		}

		if (fragments != null) {
			fragments.clear();
			fragments = null;
		}
		orderBean = null;
		pagerAdapter = null;
		EventBus.getDefault().unregister(this);

		if (guides != null) {
			guides.clear();
		}
		guides = null;
	}

	public void reloadData() {
		// This expects the detail fragment at index 0. After onCleanup, fragments is null.
		((FinancingDetailFragment) fragments.get(0)).refresh();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.public_top_back:
			closeActivity();
			break;

		// 立即支持
		case R.id.act_financing_invest_bt:
			
			  // Nothing happens while ActivityGuard reports this activity as blocked.
			  if (!ActivityGuard.isBlocked(this)) {
			  LoginModel loginModel=ApkAppcation.getInstance().getLoginModel();
				// A login model without a card shows a tip and opens card binding, and a card
				// whose getIsSetPaypwd is not 1 opens pay password setup; anything else, a null
				// login model included, opens the investment screen with shelfId and orderBean.
				if (loginModel != null	&& loginModel.getMyCardsBean() == null) {
					showTipMessage(getResources().getString(2131034430));
					IntentUtil.startActivity(this, BindCardAct.class);
				}else if (loginModel != null
						&& loginModel.getMyCardsBean() != null
						&& loginModel.getMyCardsBean().getIsSetPaypwd() != 1) {
					IntentUtil.startActivity(this,SetTradePwdAct.class);
					activity.overridePendingTransition(2130968597, 2130968582);
				} else {
					Bundle bundle = BundleFactory.newBundle();
					bundle.putInt("shelfId", shelfId);
					bundle.putSerializable("data", orderBean);					
					IntentUtil.startActivityWithBundle(this,bundle,InvesmentAct.class);
					overridePendingTransition(2130968597, 2130968582);
				  }
			  }

			break;

	    //帮助中心
		case R.id.public_title_tv2:
			// Only shelfIds 2000 and 3000 have a help page, each with its own page name; other
			// values do nothing.
			if(shelfId==2000 || shelfId==3000){
				Bundle bundle=new Bundle();
				bundle.putString("key", "help");
				
				if(shelfId==2000){
					bundle.putString("page","licai_chanpinxiangqing_fangdai");
				}else if(shelfId==3000){
					bundle.putString("page","licai_chanpinxiangqing_chedai");
				}
				IntentUtil.startActivityWithBundle(activity, bundle,WebViewAct.class);
				overridePendingTransition(2130968597, 2130968582);
				
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so getItem and getCount see whatever the
	 * activity adds to or clears from it.
	 */
	public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments; // FragmentPagerAdapter的数据源

		public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Delegating keeps the default POSITION_UNCHANGED, so notifyDataSetChanged does not
			// recreate existing pages.
			return super.getItemPosition(object);
		}
	}
}
