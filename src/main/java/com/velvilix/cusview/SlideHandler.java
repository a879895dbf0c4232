package com.velvilix.cusview;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the floating button on the UI thread after each SlideTask step (message 1).
 */
class SlideHandler extends Handler {

	final CustomView view;

	SlideHandler(CustomView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 1) {
			// invalidate runs here so the redraw happens on the UI thread, not the timer thread.
			view.invalidate();
		}
	}
}
