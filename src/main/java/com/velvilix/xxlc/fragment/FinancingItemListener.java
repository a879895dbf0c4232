package com.velvilix.xxlc.fragment;

import com.velvilix.homelistener.ScreenLockCallback;

/**
 * Taps on the empty-data and network-error rows do nothing, as in the housing twin; the list
 * reloads by pull-to-refresh.
 */
class FinancingItemListener implements ScreenLockCallback{
    final FinancingFragment fragment;
    
    FinancingItemListener(FinancingFragment fragment){
	this.fragment=fragment;
    }
    
    /**
     * Empty bodies: the interface requires both methods, and no reload is started here.
     */
    @Override
    public void onEmptyDataClick(){
    }
    
    @Override
    public void onNetworkErrorClick(){
    }
}
