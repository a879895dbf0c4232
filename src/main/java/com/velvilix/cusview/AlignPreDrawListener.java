/*
 * Pre-draw hook that asks the align text view to reflow just before each draw, and always lets the
 * draw go ahead.
 */
package com.velvilix.cusview;

import android.view.ViewTreeObserver;

class AlignPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final WeDroidAlignTextView alignView;

	AlignPreDrawListener(WeDroidAlignTextView alignTextView) {
		this.alignView = alignTextView;
	}

	@Override
	public boolean onPreDraw() {
		this.alignView.reflow();
		return true;
	}
}
