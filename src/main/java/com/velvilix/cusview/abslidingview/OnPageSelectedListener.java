/*
 * Callback interface receiving the position of a selected page.
 */
package com.velvilix.cusview.abslidingview;

public interface OnPageSelectedListener {
	public void onPageSelected(int position);
}
