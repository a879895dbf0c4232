package com.velvilix.cusview;

/**
 * Callback receiving left, top, right and bottom bounds.
 */
public interface LayoutCallback {

	public void onLayout(int l, int t, int r, int b);
}
