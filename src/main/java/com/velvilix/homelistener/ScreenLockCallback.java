package com.velvilix.homelistener;

/**
 * Taps on the empty-data and network-error placeholder rows of the product lists.
 */
public interface ScreenLockCallback {
	void onEmptyDataClick();
	void onNetworkErrorClick();
}
