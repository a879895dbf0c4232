package com.velvilix.xxlc.fragment;

import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * A tab change lines the newly selected page up with the header.
 */
class FixedIncomeDetailPageChangeListener implements IndicatorViewPager.OnIndicatorPageChangeListener{
    final FixedIncomeDetailFragment fragment;
    
    FixedIncomeDetailPageChangeListener(FixedIncomeDetailFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onIndicatorPageChange(int preItem, int currentItem){
	// preItem is ignored; only the page now shown is passed on.
	fragment.onPageSelected(currentItem);
    }
}
