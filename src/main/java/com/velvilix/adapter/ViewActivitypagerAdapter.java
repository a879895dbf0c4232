/*
 * Pages through a prepared list of views: instantiateItem adds the view at a position to the
 * ViewPager and returns that view as its key, isViewFromObject matches keys by identity, and
 * destroyItem removes the view again. No pager state is saved or restored.
 */
package com.velvilix.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewActivitypagerAdapter extends PagerAdapter {

	// 界面列表
	List<View> views;

	
	public ViewActivitypagerAdapter() {
		super();
	}
	
	@Override
	public int getCount() {
		// views must be assigned before the pager asks for a count; nothing in this class sets it.
		return views.size();
	}

	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void startUpdate(View container) {
	}


	@Override
	public Object instantiateItem(View container, int position) {	
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}


}
