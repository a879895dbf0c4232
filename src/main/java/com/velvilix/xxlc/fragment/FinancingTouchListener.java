/*
 * A touch is reported to the holder as a zero-count scroll for page 0; returning false still lets
 * the list handle it.
 */
package com.velvilix.xxlc.fragment;

import android.view.MotionEvent;
import android.view.View;

class FinancingTouchListener implements View.OnTouchListener{
    final FinancingFragment fragment;
    
    FinancingTouchListener(FinancingFragment fragment){
	this.fragment=fragment;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event){
	if (fragment.scrollHolder != null)
	    fragment.scrollHolder.onScroll(fragment.listView, 0, 0, 0, 0);
	return false;
    }
}
