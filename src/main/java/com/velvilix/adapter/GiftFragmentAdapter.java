/*
 * Serves a prebuilt list of GiftFragment pages to a ViewPager; getItem returns the stored instance
 * at that position instead of creating a new one.
 */
package com.velvilix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velvilix.xxlc.fragment.GiftFragment;

import java.util.ArrayList;

public class GiftFragmentAdapter extends FragmentPagerAdapter {

	ArrayList<GiftFragment> fragments;

	public GiftFragmentAdapter(FragmentManager fm, ArrayList<GiftFragment> fragments) {
		super(fm);
		// Keeps the caller's list itself, so changes to it change the page count.
		this.fragments=fragments;
	}


	public GiftFragment getFragment(int position){
		return fragments.get(position);
	}


	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}
}
