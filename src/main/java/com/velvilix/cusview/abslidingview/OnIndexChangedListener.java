/*
 * Callback interface with a single method taking an int index.
 */
package com.velvilix.cusview.abslidingview;

public interface OnIndexChangedListener {
	void onIndexChanged(int index);
}
