/*
 * Supplies a ViewPager with a fixed list of child fragments. The page count is the list size and
 * each position returns the fragment at that index, so the list must be non-null and its order is
 * the tab order.
 */
package com.velvilix.xxlc.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 使用系统提供的FragmentPagerAdapter
 */
public class FinancingDetailFragment$MyFragmentPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	protected FinancingDetailFragment$MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
}
