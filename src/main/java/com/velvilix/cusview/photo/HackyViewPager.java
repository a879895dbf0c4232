/*
 * A ViewPager whose intercept step catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the base class, logs them, and then reports no interception.
 */
package com.velvilix.cusview.photo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velvilix.util.Logger;

/**
 * a hacky ViewPager
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Stays false when the base call throws, so a failed intercept leaves the event with the
        // child views.
        boolean flag = false;
        try {
            flag = super.onInterceptTouchEvent(event);
            return flag;
        } catch (IllegalArgumentException e) {
			Logger.error("HackyViewPager", "hacky viewpager error1");
		} catch (ArrayIndexOutOfBoundsException e) {
			Logger.error("HackyViewPager", "hacky viewpager error2");
		}
		return flag;
	}
}
