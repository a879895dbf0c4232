package com.velvilix.xxlc.fragment;

import android.widget.AbsListView;

/**
 * Forwards the list scroll to the holder. FinancingFragment keeps no tab position, so it reports
 * as page 0.
 */
class FinancingScrollListener implements AbsListView.OnScrollListener{
    final FinancingFragment fragment;
    
    FinancingScrollListener(FinancingFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	    int totalItemCount){
	// Dropped when no holder is set.
	if (fragment.scrollHolder != null)
	    fragment.scrollHolder.onScroll(view, firstVisibleItem, visibleItemCount,
		    totalItemCount, 0);
    }
    
    /**
     * State changes are ignored; only the positions from onScroll are forwarded.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState){
    }
}
