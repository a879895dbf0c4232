/*
 * Sends both retry clicks of the screen-lock callback, on empty data and on a network error, to
 * the fixed-income fragment's onRefresh, so either state reloads the page.
 */
package com.velvilix.xxlc.fragment;

import com.velvilix.homelistener.ScreenLockCallback;

class FixedIncomeHomeListener implements ScreenLockCallback{
    final FixedIncomeFragment2 fragment;
    
    FixedIncomeHomeListener(FixedIncomeFragment2 fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void onEmptyDataClick(){
	fragment.onRefresh();
    }
    
    @Override
    public void onNetworkErrorClick(){
	fragment.onRefresh();
    }
}
