package com.velvilix.xxlc.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes touches on the header bar so they do not fall through to the pager beneath.
 */
class FixedIncomeTouchListener implements View.OnTouchListener{
    final FixedIncomeFragment fragment;
    
    FixedIncomeTouchListener(FixedIncomeFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event){
	// true consumes the event, so the view's own click handling never runs.
	return true;
    }
}
