/*
 * Passes list scrolling of a FixedIncomeFragment2 on to its parallax header, tagging each call
 * with the fragment's tab position so the header can tell which tab moved.
 */
package com.velvilix.xxlc.fragment;

import android.widget.AbsListView;

public class FixedIncomeScrollListener implements AbsListView.OnScrollListener{
    final FixedIncomeFragment2 fragment;
    
    public FixedIncomeScrollListener(FixedIncomeFragment2 fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
	    int visibleItemCount, int totalItemCount){
	// The header may not be set yet, so scroll events are dropped until one is assigned.
	if (fragment.parallaxHeader != null) {
	    fragment.parallaxHeader.onScroll(view, firstVisibleItem, visibleItemCount,
		    totalItemCount, fragment.tabPosition);
	}
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState){
    }
    
}
