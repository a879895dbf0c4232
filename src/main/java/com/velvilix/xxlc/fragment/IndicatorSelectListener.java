package com.velvilix.xxlc.fragment;

import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * A tab change makes the new page the current scroll callback and lines it up with the header.
 */
class IndicatorSelectListener implements IndicatorViewPager.OnIndicatorPageChangeListener{
    final FinancingDetailFragment fragment;
    
    IndicatorSelectListener(FinancingDetailFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onIndicatorPageChange(int preItem, int currentItem){
	// Before the adapter or header exists, a tab change is ignored.
	if (fragment.pagerAdapter == null || fragment.headerView == null)
	    return;
	// Null when the page at currentItem has not been created yet.
	fragment.scrollListener = fragment.pagerAdapter.getFragments().get(currentItem);
	fragment.onPageSelected(currentItem);
    }
}
