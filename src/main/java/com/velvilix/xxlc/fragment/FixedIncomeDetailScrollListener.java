package com.velvilix.xxlc.fragment;

import android.widget.AbsListView;

/**
 * Forwards every list scroll, tagged with this page's position, to the parallax header when one is
 * set.
 */
class FixedIncomeDetailScrollListener implements AbsListView.OnScrollListener{
    final FixedIncomeDetailFragment2 fragment;
    
    FixedIncomeDetailScrollListener(FixedIncomeDetailFragment2 fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	    int totalItemCount){
	// Without scrollHolder2 the scroll is dropped; fragment.position is sent as the page tag.
	if (fragment.scrollHolder2 != null) {
	    fragment.scrollHolder2.onScroll(view, firstVisibleItem, visibleItemCount,
		    totalItemCount, fragment.position);
	}
    }
    
    /**
     * State changes are not forwarded.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState){
    }
}
