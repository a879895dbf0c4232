package com.velvilix.xxlc.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.velvilix.xxlc.parallaxheaderview.ScrollTabHolderFragment;

/**
 * Page 0 is the housing shelf, page 1 the car shelf; both report their scrolls to the tab fragment.
 */
class TabFinancingPagerAdapter extends FragmentPagerAdapter{
    final TabFinancingFragment fragment;
    
    TabFinancingPagerAdapter(TabFinancingFragment fragment, FragmentManager fragmentManager){
	super(fragmentManager);
	this.fragment=fragment;
    }
    
    @Override
    public int getCount(){
	// Must stay 2: the fragment's pages array and tabs are sized for two pages.
	return 2;
    }
    
    @Override
    public Fragment getItem(int position){
	if (position == 0) {
	    HousingFinancingFragment housing = new HousingFinancingFragment();
	    housing.setTabPosition(0);
	    return housing;
	}
	CarFinancingFragment car = (CarFinancingFragment) CarFinancingFragment.newInstance();
	car.setTabPosition(1);
	return car;
    }
    
    /**
     * Also runs for pages the fragment manager restored, so those report to this holder too.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position){
	// The cast requires both shelves to extend ScrollTabHolderFragment.
	ScrollTabHolderFragment page = (ScrollTabHolderFragment) super.instantiateItem(container, position);
	page.setScrollHolder(fragment);
	// pages is null after onRelease; the page still reports to the holder but is not recorded.
	if (fragment.pages != null)
	    fragment.pages[position] = page;
	return page;
    }
}
