/*
 * Main-thread message handler for a guide popup. Message 1 starts the popup's color animation.
 * Message 2 builds and starts the arrow slide once, then advances at most one progress bar. If
 * there are no bars, message 2 cancels the owner's countdown timer instead.
 */
package com.velvilix.cusview;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.velvilix.xxlc.R;

class AnimationHandler extends Handler {

	final GuidePopWindow owner;

	AnimationHandler(final GuidePopWindow owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {

		super.handleMessage(message);
		switch (message.what) {
		case 1:

			this.owner.startColorAnimation();

			break;

		case 2:
			// The null check builds the slide only on the first message 2, so later deliveries do
			// not restart the arrow.
			if (this.owner.slideAnimation == null
					&& this.owner.arrowImage != null) {

				// Moves the arrow horizontally from 1 to translateX while the Y offset stays fixed
				// at 1; fill-after keeps it at the end point once finished.
				this.owner.slideAnimation = new TranslateAnimation(1.0f,
						this.owner.translateX, 1.0f, 1.0f);

				this.owner.slideAnimation.setInterpolator(new LinearInterpolator());
				this.owner.slideAnimation.setDuration(this.owner.getAnimDuration());
				this.owner.slideAnimation.setFillAfter(true);

				this.owner.arrowImage
						.setImageResource(R.drawable.icon_guide_arrow_animation_3);

				// The cast needs the arrow resource to be an animation-list drawable; the frame
				// animation runs alongside the slide.
				AnimationDrawable ad = (AnimationDrawable) this.owner.arrowImage
						.getDrawable();
				ad.start();

				this.owner.arrowImage.startAnimation(this.owner.slideAnimation);

				// When the slide ends, the listener clears it and fixes the arrow in place with a
				// left margin.
				this.owner.slideAnimation
						.setAnimationListener(new SlideAnimationListener(this));
			}
			if (this.owner.bars != null && this.owner.bars.size() > 0) {
				// handle only the first bar whose length has run out
				for (int i = 0; i < this.owner.bars.size(); i++) {
					if (this.owner.bars.get(i).getLength() != 0) {
						continue;
					}
					if (this.owner.bars.get(i).getPosition() == 0
							&& this.owner.bars.get(i).getLength() == 0) {
						// Position 0 grows the progress bar for the entry at index i.
						this.owner.updateBar(i);
					} else if (this.owner.bars.get(i).getPosition() == 1
							&& this.owner.bars.get(i).getLength() == 0) {
						this.owner.animateBar(i);
					}
					// The break after this check means each message advances a single bar, so bars
					// progress one per message.
					this.owner.checkBarsFinished();
					break;
				}
			} else {
				this.owner.countdownTimer.cancel();
			}
			break;
		}
	}
}
