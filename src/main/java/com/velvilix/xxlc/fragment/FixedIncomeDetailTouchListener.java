package com.velvilix.xxlc.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes touches on the header so they do not fall through to the pager beneath.
 */
class FixedIncomeDetailTouchListener implements View.OnTouchListener{
    final FixedIncomeDetailFragment fragment;
    
    FixedIncomeDetailTouchListener(FixedIncomeDetailFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event){
	// true marks every touch as handled, so the view's own click and touch handling never run.
	return true;
    }
}
