/*
 * Main-thread handler that, on message 1, lays the guide view out at the bounds held in
 * ErrorMessages' shared guide fields. GuideMoveTask changes those fields from its timer thread.
 */
package com.velvilix.cusview;

import android.os.Handler;
import android.os.Message;

import com.velvilix.config.ErrorMessages;

class GuideLayoutHandler extends Handler {

	final CusGuideView guideView;

	GuideLayoutHandler(final CusGuideView guideView) {
		this.guideView = guideView;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1:
			guideView.layout(ErrorMessages.guideLeft, ErrorMessages.guideTop, ErrorMessages.guideRight,
					ErrorMessages.guideBottom);
			break;
		}
	}
}
