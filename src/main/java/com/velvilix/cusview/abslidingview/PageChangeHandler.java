/*
 * Forwards ViewPager page events to the sliding view. Each scroll callback passes only the
 * position to handlePageScrolled, a selection calls refreshPosition before notifyPageSelected, and
 * scroll state changes are ignored.
 */
package com.velvilix.cusview.abslidingview;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 *  页面改变动作处理
 */
class PageChangeHandler implements OnPageChangeListener {
	final AbSlidingPlayView slidingView;
    
    PageChangeHandler(AbSlidingPlayView view){
        this.slidingView = view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    	this.slidingView.handlePageScrolled(position);
    }

    @Override
    public void onPageSelected(int index) {
    	this.slidingView.refreshPosition();
    	this.slidingView.notifyPageSelected(index);
    }
}
