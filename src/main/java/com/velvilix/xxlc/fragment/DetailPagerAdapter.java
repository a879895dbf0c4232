/*
 * Builds the detail pager's pages on demand from the fragment's current tab titles and detailBean,
 * and records each one by position so InitScrollTask and IndicatorSelectListener can find the page
 * behind a tab. Each page receives whatever scroll callback is set when it is created, so
 * setScrollCallback has to run before the pages are made.
 */
package com.velvilix.xxlc.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.SparseArrayCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.parallaxheaderview.ScrollTabHolder;

/**
 * One FinancingDetailItemFragment per tab title (0 detail, 1 guarantee, 2 investment records); the
 * page position is also the item's type.
 */
class DetailPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
    final FinancingDetailFragment fragment;
    /**
     * Keyed by position; a page created again replaces the older entry, so the map holds the
     * newest instances.
     */
    private SparseArrayCompat<ScrollTabHolder> fragments = new SparseArrayCompat<ScrollTabHolder>();
    private ScrollTabHolder scrollCallback;
    
    DetailPagerAdapter(FinancingDetailFragment fragment, FragmentManager fragmentManager){
	super(fragmentManager);
	this.fragment=fragment;
    }
    
    @Override
    public int getCount(){
	// Until the titles are set the pager has no pages.
	return fragment.tabTitles == null ? 0 : fragment.tabTitles.length;
    }
    
    @Override
    public Fragment getFragmentForPage(int position){
	FinancingDetailItemFragment item = (FinancingDetailItemFragment) FinancingDetailItemFragment.newInstance();
	item.setType(position);
	item.setOrderBean(fragment.detailBean);
	// A page made before setScrollCallback runs gets null and keeps it.
	item.setScrollHolder(scrollCallback);
	fragments.put(position, item);
	return item;
    }
    
    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container){
	// Reuses a recycled tab view. The layout's root must be a TextView for the cast below to
	// succeed.
	if (convertView == null) {
	    convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_tab_pagerindicator, container, false);
	}
	((TextView) convertView).setText(fragment.tabTitles[position]);
	return convertView;
    }
    
    public void setScrollCallback(ScrollTabHolder scrollCallback){
	this.scrollCallback=scrollCallback;
    }
    
    public SparseArrayCompat<ScrollTabHolder> getFragments(){
	return fragments;
    }
}
