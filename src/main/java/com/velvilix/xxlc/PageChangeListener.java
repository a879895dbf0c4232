package com.velvilix.xxlc;

import android.support.v4.view.ViewPager;

/**
 * Pages changed in code (login redirect, tab-switch broadcasts) also move the tab indicator.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final TabHostAct host;

	PageChangeListener(TabHostAct act) {
		this.host = act;
	}

	@Override
	public void onPageSelected(int position) {
		// An item that is already current changes nothing, so this does not loop.
		if (host.indicator != null) {
			// false switches the indicator without its animation.
			host.indicator.setCurrentItem(position, false);
		}
		// A notice kept while another tab showed opens once the products tab is back.
		host.scheduleRefresh();
	}

	/**
	 * Only selection matters here; scroll progress and scroll state are ignored.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
