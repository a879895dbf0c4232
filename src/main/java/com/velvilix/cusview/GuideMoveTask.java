/*
 * Timer task that shifts the guide view's shared bounds by one step per run: action 1 moves left,
 * 2 right, 3 up and 4 down. Each run first checks whether the move is done. It then moves both
 * opposite edges so the size stays the same, clamps the bounds, and posts message 1. The handler
 * applies the layout on its own thread rather than the timer thread.
 */
package com.velvilix.cusview;

import com.velvilix.config.ErrorMessages;

import java.util.TimerTask;

class GuideMoveTask extends TimerTask {

	final CusGuideView guideView;
	final int action;

	GuideMoveTask(final CusGuideView guideView, final int action) {
		this.guideView = guideView;
		this.action = action;
	}

	@Override
	public void run() {
		switch (this.action) {
		case 1:
			this.guideView.stopMoveIfDone();
			ErrorMessages.guideLeft -= this.guideView.step;
			ErrorMessages.guideRight -= this.guideView.step;
			this.guideView.clampBounds();
			this.guideView.handler.sendEmptyMessage(1);
			break;
		case 2:
			this.guideView.stopMoveIfDone();
			ErrorMessages.guideLeft += this.guideView.step;
			ErrorMessages.guideRight += this.guideView.step;
			this.guideView.clampBounds();
			this.guideView.handler.sendEmptyMessage(1);
			break;
		case 3:
			this.guideView.stopMoveIfDone();
			ErrorMessages.guideTop -= this.guideView.step;
			ErrorMessages.guideBottom -= this.guideView.step;
			this.guideView.clampBounds();
			this.guideView.handler.sendEmptyMessage(1);
			break;
		case 4:
			this.guideView.stopMoveIfDone();
			ErrorMessages.guideTop += this.guideView.step;
			ErrorMessages.guideBottom += this.guideView.step;
			this.guideView.clampBounds();
			this.guideView.handler.sendEmptyMessage(1);
			break;
		// Any other action code moves nothing and only clears the moving flag.
		default:
			this.guideView.moving = false;
			break;
		}
	}
}
