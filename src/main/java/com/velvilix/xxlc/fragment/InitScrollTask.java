package com.velvilix.xxlc.fragment;

/**
 * Runs once the pages exist: keeps the adapter's pages for later updates and lines the first page
 * up with the header.
 */
class InitScrollTask implements Runnable{
    final FinancingDetailFragment fragment;
    
    InitScrollTask(FinancingDetailFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void run(){
	if (fragment.pagerAdapter == null || fragment.headerView == null)
	    return;
	// The same map object as the adapter's, so pages created later show up in it too.
	fragment.itemFragments = fragment.pagerAdapter.getFragments();
	if (fragment.itemFragments.size() > 0) {
	    // valueAt(0) is the entry with the smallest key, which need not be page 0.
	    fragment.scrollListener = fragment.itemFragments.valueAt(0);
	    fragment.onPageSelected(0);
	}
    }
}
