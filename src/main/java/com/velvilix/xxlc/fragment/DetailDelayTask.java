package com.velvilix.xxlc.fragment;

import java.util.TimerTask;

/**
 * Runs on the timer thread and hands the message to the fragment's handler.
 */
class DetailDelayTask extends TimerTask{
    final FinancingDetailItemFragment fragment;
    final int what;
    
    DetailDelayTask(FinancingDetailItemFragment fragment, int what){
	this.fragment=fragment;
	this.what=what;
    }
    
    @Override
    public void run(){
	// Skipped when the handler is null; the message is then lost, not retried.
	if (fragment.handler != null)
	    fragment.handler.sendEmptyMessage(what);
    }
}
