package com.velvilix.xxlc.fragment;

import com.velvilix.homelistener.ScreenLockCallback;

/**
 * Both callbacks do nothing, so screen lock changes do not affect this fragment.
 */
class CarFinancingListener implements ScreenLockCallback{
    final CarFinancingFragment fragment;
    
    CarFinancingListener(CarFinancingFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onEmptyDataClick(){
    }
    
    @Override
    public void onNetworkErrorClick(){
    }
}
