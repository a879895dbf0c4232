/*
 * Deferred check of a press that lasted longer than 1000 ms: a pressed view hides the hint and an
 * unpressed one shows it. Shorter presses report a timeout.
 */
package com.velvilix.cusview;

class HintRunnable implements Runnable {

	final HintLinearLayoutView hintView;

	HintRunnable(final HintLinearLayoutView hintView) {
		this.hintView = hintView;
	}

	public void run() {
		if (this.hintView.upTime - this.hintView.downTime > 1000L) {
			if (this.hintView.pressed) {
				this.hintView.pressedListener.onHide();
			} else {
				this.hintView.pressedListener.onShow();
			}
		} else {
			this.hintView.pressedListener.onTimeout();
		}
	}
}
