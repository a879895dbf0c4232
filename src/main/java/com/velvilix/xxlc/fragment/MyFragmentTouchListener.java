package com.velvilix.xxlc.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the code field shows its cursor; false lets the field handle the touch.
 */
class MyFragmentTouchListener implements View.OnTouchListener{
    final MyFragment fragment;
    
    MyFragmentTouchListener(MyFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event){
	// Set on every touch event, not only on the first press.
	fragment.exchangeInput.setCursorVisible(true);
	return false;
    }
}
