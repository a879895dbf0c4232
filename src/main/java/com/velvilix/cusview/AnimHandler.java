package com.velvilix.cusview;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the guide view to its current bounds on the UI thread; message 1 comes from AnimationTask.
 */
class AnimHandler extends Handler {

	final NewUserGuideView guideView;

	AnimHandler(NewUserGuideView guideView) {
		this.guideView = guideView;
	}

	@Override
	public void handleMessage(Message message) {
		// Other message codes are ignored.
		if (message.what == 1) {
			// layout must run on the UI thread, so the timer posts message 1 instead of moving the
			// view.
			guideView.layout(guideView.leftMargin, guideView.topMargin, guideView.rightEdge, guideView.bottomEdge);
		}
	}
}
