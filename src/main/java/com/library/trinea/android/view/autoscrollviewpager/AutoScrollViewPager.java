package com.library.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Base of the app's auto-scrolling banner pager (repackaged Trinea AutoScrollViewPager). Only the
 * constructors are used: nothing starts the automatic scrolling, so it pages like a ViewPager.
 */
public class AutoScrollViewPager extends ViewPager {

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	/**
	 * This is the constructor used when the view is inflated from XML.
	 */
	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
