package com.velvilix.xxlc.fragment;

import java.util.TimerTask;

/**
 * Runs on the timer's background thread; checkSellingItems hands the redraw to the handler.
 */
class CarFinancingRefreshTask extends TimerTask{
    final CarFinancingFragment fragment;
    
    CarFinancingRefreshTask(CarFinancingFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void run(){
	// Views must not be touched directly from this thread, since it is not the main thread.
	fragment.checkSellingItems();
    }
}
