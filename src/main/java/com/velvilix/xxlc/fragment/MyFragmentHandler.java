package com.velvilix.xxlc.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 starts the check-in icon shake on the main thread.
 */
class MyFragmentHandler extends Handler{
    final MyFragment fragment;
    
    MyFragmentHandler(MyFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public void handleMessage(Message msg){
	super.handleMessage(msg);
	// Dropped if the animator does not exist yet; no retry is scheduled.
	if (msg.what == 1 && fragment.checkInAnimator != null) {
	    fragment.checkInAnimator.start();
	}
    }
}
