package com.velvilix.xxlc.fragment;

import android.widget.AbsListView;

/**
 * Forwards the list scroll to the holder, tagged with the page's type, which is its tab position.
 */
class DetailScrollListener implements AbsListView.OnScrollListener{
    final FinancingDetailItemFragment fragment;
    
    DetailScrollListener(FinancingDetailItemFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	    int totalItemCount){
	// Without a holder the scroll is dropped; type doubles as the tab position because the adapter
	// sets it from the page index.
	if (fragment.scrollHolder != null)
	    fragment.scrollHolder.onScroll(view, firstVisibleItem, visibleItemCount,
		    totalItemCount, fragment.type);
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState){
    }
}
