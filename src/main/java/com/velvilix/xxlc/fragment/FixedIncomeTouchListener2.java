/*
 * On every touch of the list, sends the parallax header a scroll event with zero first-visible,
 * visible and total counts plus the tab position. It returns false so the touch is not consumed
 * and normal scrolling goes on.
 */
package com.velvilix.xxlc.fragment;

import android.view.MotionEvent;
import android.view.View;

class FixedIncomeTouchListener2 implements View.OnTouchListener{
    final FixedIncomeFragment2 fragment;
    
    FixedIncomeTouchListener2(FixedIncomeFragment2 fragment){
	this.fragment=fragment;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event){
	if (fragment.parallaxHeader != null) {
	    fragment.parallaxHeader.onScroll(fragment.listView, 0, 0, 0,fragment.tabPosition);
	}
	return false;
    }
}
