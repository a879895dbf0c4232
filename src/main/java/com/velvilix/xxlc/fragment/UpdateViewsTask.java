package com.velvilix.xxlc.fragment;

/**
 * Second view update, after the child pages have attached.
 */
class UpdateViewsTask implements Runnable{
    final FinancingDetailFragment fragment;
    
    UpdateViewsTask(FinancingDetailFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void run(){
	// A run that comes while the fragment holds no root view does nothing.
	if (fragment.rootView != null)
	    fragment.updateDetailViews();
    }
}
