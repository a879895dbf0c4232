/*
 * Decides for each scroll whether the drag is mostly horizontal and tells the pager to block or
 * release its parents' scrolling to match.
 */
package com.velvilix.cusview.abslidingview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 *  手势监听器
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener{
    final AbInnerViewPager pager;
    
    ScrollGestureListener(AbInnerViewPager pager){
        this.pager = pager;
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Ties count as horizontal: distanceX 5 and distanceY 5 block the parents and return true.
        if (Math.abs(distanceX) >= Math.abs(distanceY)) {
            pager.setParentScrollAble(false);
            return true;
        }
        pager.setParentScrollAble(true);
        return false;
    }
}
