/*
 * Feeds the tab host's indicator and pager four tabs whose titles come from translated config
 * strings. Each page request builds a new fragment and stores it in the matching tab host field,
 * and each tab view gets an icon selector, its title and one shared click listener. Tab views
 * carry their index as view id, which TabHostTabClickListener reads to pick the page. goToLogin
 * opens the login screen and puts the pager back on the selected tab.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.IntentUtil;
import com.velvilix.xxlc.fragment.MoreFragment;
import com.velvilix.xxlc.fragment.MyFragment;
import com.velvilix.xxlc.fragment.SecureFragment;
import com.velvilix.xxlc.fragment.TabFinancingFragment;

class TabHostPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

	final TabHostAct host;

	/**
	 * Titles are translated once when the adapter is built; their count sets the number of tabs.
	 */
	private String[] titles = new String[] {
			ConfigCache.getInstance().translate("main_menu1"),
			ConfigCache.getInstance().translate("security"), ConfigCache.getInstance().translate("main_menu2"),
			ConfigCache.getInstance().translate("more")
			};

	TabHostTabClickListener tabClickListener = new TabHostTabClickListener(this);

	private LayoutInflater inflater;

	public TabHostPagerAdapter(TabHostAct act, FragmentManager fm) {
		super(fm);
		host = act;
		inflater = LayoutInflater.from(act.getApplicationContext());
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getFragmentForPage(int i) {
		Fragment fragment = null;
		switch (i) {
		case 0:
			// Each call replaces the host field, so the host points at the latest instance built
			// for that page.
			host.financingFragment = new TabFinancingFragment();
			fragment = host.financingFragment;
			break;
		case 1:
			host.secureFragment = new SecureFragment();
			fragment = host.secureFragment;
			break;
		case 2:
			host.myFragment = new MyFragment();
			fragment = host.myFragment;
			break;
		case 3:
			host.moreFragment = new MoreFragment();
			fragment = host.moreFragment;
			break;
		}
		return fragment;
	}

	@Override
	public View getViewForTab(int i, View convertView, ViewGroup container) {

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.bnav_home, container, false);
			convertView.setId(i);

			// Only tab 2 keeps its aboutTV visible, and the host holds that view as msgCountView.
			if (i == 2) {
				host.msgCountView = (TextView) convertView.findViewById(R.id.aboutTV);
			}

		}

		if (i != 2) {
			convertView.findViewById(R.id.aboutTV).setVisibility(View.GONE);
		}
		convertView.setOnClickListener(tabClickListener);

		switch (i) {
		case 0:
			((ImageView) convertView.findViewById(R.id.iv_bnav)).setBackgroundResource(R.drawable.bnav_home_selector);
			break;
		case 1:
			((ImageView) convertView.findViewById(R.id.iv_bnav)).setBackgroundResource(R.drawable.bnav_secure_selector);
			break;
		case 2:
			((ImageView) convertView.findViewById(R.id.iv_bnav)).setBackgroundResource(R.drawable.bnav_my_selector);
			break;
		case 3:
			((ImageView) convertView.findViewById(R.id.iv_bnav)).setBackgroundResource(R.drawable.bnav_more_selector);
			break;
		}

		((TextView) convertView.findViewById(R.id.tv_bnav)).setText(titles[i]);
		return convertView;
	}

	public void goToLogin(String mypage) {
		Bundle bundle = BundleFactory.newBundle();
		if (mypage != null) {
			// Any non-null argument only adds the mypage key; the value stored is an empty string.
			bundle.putString("mypage", "");
		}
		bundle.putBoolean("isShowCredibility", true);
		IntentUtil.startActivityWithBundle(host, bundle,
				LoginAct.class);
		host.overridePendingTransition(R.anim.activity_in, R.anim.hold);
		// Moves the pager to the static selectedTab, which the intercepted tab click has not
		// changed.
		TabHostAct.viewPager.setCurrentItem(TabHostAct.selectedTab);
	}

}
