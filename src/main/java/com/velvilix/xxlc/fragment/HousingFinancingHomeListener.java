/*
 * Screen-lock callback for the housing-financing fragment in which both empty-data and
 * network-error clicks do nothing, so neither state reloads anything through this listener.
 */
package com.velvilix.xxlc.fragment;

import com.velvilix.homelistener.ScreenLockCallback;

class HousingFinancingHomeListener implements ScreenLockCallback{
    final HousingFinancingFragment fragment;
    
    HousingFinancingHomeListener(HousingFinancingFragment homeFragment){
	fragment = homeFragment;
    }
    
    @Override
    public void onEmptyDataClick(){
    }
    
    @Override
    public void onNetworkErrorClick(){
    }
}
