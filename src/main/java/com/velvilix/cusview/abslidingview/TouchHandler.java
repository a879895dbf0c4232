/*
 * Passes every touch to touchDispatchListener when one is set and returns false, so the event is
 * never consumed here and normal touch handling continues.
 */
package com.velvilix.cusview.abslidingview;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手势处理
 */
class TouchHandler implements View.OnTouchListener {
	final AbSlidingPlayView slidingView;
    
    TouchHandler(AbSlidingPlayView view){
        this.slidingView = view;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	if (this.slidingView.touchDispatchListener != null){
    		this.slidingView.touchDispatchListener.onTouchDispatched(event);
        }
        return false;
    }
}
