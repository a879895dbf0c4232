/*
 * On every scroll, sets the product adapter's rotate change to 1 and forwards the scroll, tagged
 * with the tab position, to the fragment's scroll holder.
 */
package com.velvilix.xxlc.fragment;

import android.widget.AbsListView;

public class HousingFinancingScrollListener implements android.widget.AbsListView.OnScrollListener{
    final HousingFinancingFragment fragment;
    
    public HousingFinancingScrollListener(HousingFinancingFragment fragment){
	this.fragment = fragment;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	    int totalItemCount){
	// The adapter and the holder may each still be null, so each is checked on its own and a
	// missing one does not block the other.
	if (fragment.productAdapter != null) {
	    fragment.productAdapter.setRotateChange(1);
	}
	if (fragment.scrollHolder != null)
	    fragment.scrollHolder.onScroll(view, firstVisibleItem, visibleItemCount,
		    totalItemCount, fragment.tabPosition);
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState){
    }
}
