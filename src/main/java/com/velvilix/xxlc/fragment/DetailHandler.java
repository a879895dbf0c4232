package com.velvilix.xxlc.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Delayed messages from DetailDelayTask: 1 ends the web detail's refresh, 3 fills the guarantee
 * tab with its blank row.
 */
class DetailHandler extends Handler{
    final FinancingDetailItemFragment fragment;
    
    DetailHandler(FinancingDetailItemFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void handleMessage(Message msg){
	// Runs on the looper of the thread that built the handler, not on the timer thread.
	super.handleMessage(msg);
	// Any other what value, including 2, does nothing.
	if (msg.what == 1) {
	    fragment.stopRefreshing();
	} else if (msg.what == 3) {
	    fragment.showEmptyData();
	}
    }
}
