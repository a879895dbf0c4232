package com.velvilix.cusview;

import java.util.TimerTask;

/**
 * Moves the floating button one slideStep towards an edge per run: 1 left, 2 right, 3 up, 4 down.
 */
class SlideTask extends TimerTask {

	final CustomView view;
	final int orientation;

	SlideTask(CustomView view, int orientation) {
		this.view = view;
		this.orientation = orientation;
	}

	@Override
	public void run() {
		// Checked before each step, so an idle button stops sliding.
		view.stopSlideIfIdle();
		switch (orientation) {
		case 1:
			view.bounds.offset(-view.slideStep, 0);
			break;
		case 2:
			view.bounds.offset(view.slideStep, 0);
			break;
		case 3:
			view.bounds.offset(0, -view.slideStep);
			break;
		case 4:
			view.bounds.offset(0, view.slideStep);
			break;
		// An unknown orientation ends the slide without moving or redrawing.
		default:
			view.sliding = false;
			return;
		}
		// Clamped after every step, so one step never leaves the button past an edge.
		view.clampBounds();
		view.slideHandler.sendEmptyMessage(1);
	}
}
