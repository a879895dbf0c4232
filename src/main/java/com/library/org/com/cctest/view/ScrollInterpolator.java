package com.library.org.com.cctest.view;

import android.view.animation.Interpolator;

/**
 * Decelerating curve for the header and footer springing back.
 */
public class ScrollInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float input) {
		// Ease-out curve: 0.5 maps to 0.75, and the slope falls to 0 at 1.
		return 1.0F - (1.0F - input) * (1.0F - input);
	}
}
