package com.velvilix.xxlc.fragment;

import com.velvilix.homelistener.ScreenLockCallback;

/**
 * Both callbacks do nothing, so screen lock changes do not affect this fragment.
 */
class FinancingItemListener implements ScreenLockCallback{
    final FinancingFragment fragment;
    
    FinancingItemListener(FinancingFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onEmptyDataClick(){
    }
    
    @Override
    public void onNetworkErrorClick(){
    }
}
