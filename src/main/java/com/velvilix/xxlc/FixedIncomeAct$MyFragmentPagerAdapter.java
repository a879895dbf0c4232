/*
 * Gives a ViewPager its pages from a list of fragments handed in by the activity; the list is kept
 * by reference, so when the activity clears it, getCount drops to zero.
 */
package com.velvilix.xxlc;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FixedIncomeAct$MyFragmentPagerAdapter extends FragmentPagerAdapter {

	final FixedIncomeAct activity;

	private List<Fragment> fragments;

	public FixedIncomeAct$MyFragmentPagerAdapter(
			FixedIncomeAct act, FragmentManager fm, List fragments) {
		super(fm);
		this.activity = act;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {// getItem方法是刷page的时候必须会调用到的方法
		// position must lie in 0..size-1 of the shared list, or List.get throws.
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// Defers to FragmentPagerAdapter, which reports every item as unchanged, so
		// notifyDataSetChanged does not rebuild existing pages.
		return super.getItemPosition(object);
	}

}
