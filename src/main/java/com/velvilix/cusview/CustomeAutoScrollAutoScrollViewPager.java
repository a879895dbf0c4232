/*
 * Passes both constructor forms straight to AutoScrollViewPager and adds no behavior of its own.
 */
package com.velvilix.cusview;

import android.content.Context;
import android.util.AttributeSet;

import com.library.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

public class CustomeAutoScrollAutoScrollViewPager extends AutoScrollViewPager {

    private float lastX = 0, lastY = 0;
	public CustomeAutoScrollAutoScrollViewPager(
			Context context) {
		super(context);

	}
	
	public CustomeAutoScrollAutoScrollViewPager(
			Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
