/*
 * Listener for the arrow's slide animation. When the slide ends, it fixes the arrow at translateX
 * by setting its left margin, so the arrow stays there through later layouts.
 */
package com.velvilix.cusview;

import android.view.animation.Animation;
import android.widget.LinearLayout;

class SlideAnimationListener implements Animation.AnimationListener {

	final AnimationHandler handler;

	SlideAnimationListener(final AnimationHandler aHandler) {
		this.handler = aHandler;
	}

	@Override
	public void onAnimationEnd(Animation ani) {
		// Clearing first drops the fill-after translation; without this the arrow would be shifted
		// twice once the margin takes effect.
		this.handler.owner.arrowImage.clearAnimation();
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.handler.owner.arrowImage
				.getLayoutParams();
		layoutParams.leftMargin = this.handler.owner.translateX;
		this.handler.owner.arrowImage.setLayoutParams(layoutParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
