/*
 * Supplies a FragmentPagerAdapter with fragments from a caller-built list, by position.
 */
package com.velvilix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velvilix.xxlc.fragment.CashCollectFragment;

import java.util.ArrayList;

/**
 * Pages of the cash-collection plan, one fragment per tab in list order.
 */
public class CashCollectFragmentAdapter extends FragmentPagerAdapter {

	ArrayList<CashCollectFragment> fragments;

	public CashCollectFragmentAdapter(FragmentManager fm, ArrayList<CashCollectFragment> fragments) {
		super(fm);
		// The list is kept, not copied, so the page count follows the caller's list.
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}
