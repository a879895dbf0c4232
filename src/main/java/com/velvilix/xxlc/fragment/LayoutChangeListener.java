package com.velvilix.xxlc.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.velvilix.xxlc.parallaxheaderview.ScrollTabHolderFragment;

/**
 * Shared by both shelves: after the list is laid out again (new rows, shown after being hidden)
 * its current position is reported to the holder so the parallax header resyncs.
 */
class LayoutChangeListener implements View.OnLayoutChangeListener{
    final ScrollTabHolderFragment fragment;
    
    LayoutChangeListener(ScrollTabHolderFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
	    int oldTop, int oldRight, int oldBottom){
	// Views that are not lists, and a missing holder, are ignored.
	if (fragment.scrollHolder != null && v instanceof AbsListView) {
	    AbsListView list = (AbsListView) v;
	    // Only car and housing shelves may use this listener; any other fragment fails the cast to
	    // HousingFinancingFragment.
	    int position = fragment instanceof CarFinancingFragment
		    ? ((CarFinancingFragment) fragment).tabPosition
		    : ((HousingFinancingFragment) fragment).tabPosition;
	    // Uses the list's real counts, unlike the touch listeners, which send zeros.
	    fragment.scrollHolder.onScroll(list, list.getFirstVisiblePosition(), list.getChildCount(),
		    list.getCount(), position);
	}
    }
}
