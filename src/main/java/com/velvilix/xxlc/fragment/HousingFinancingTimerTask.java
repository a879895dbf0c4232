/*
 * Timer task that calls the housing fragment's checkRemindState on each run, on the Timer's
 * background thread rather than the UI thread.
 */
package com.velvilix.xxlc.fragment;

import java.util.TimerTask;

class HousingFinancingTimerTask extends TimerTask{
    final HousingFinancingFragment fragment;
    
    HousingFinancingTimerTask(HousingFinancingFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void run(){
	fragment.checkRemindState();
    }
    
}
