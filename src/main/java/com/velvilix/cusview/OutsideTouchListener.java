/*
 * Touch handler on the popup content that consumes every touch. It closes the popup when a finger
 * lifts above or below the vertical span of the title bar container.
 */
package com.velvilix.cusview;

import android.view.MotionEvent;
import android.view.View;

import com.velvilix.xxlc.R;

class OutsideTouchListener implements View.OnTouchListener {

	RedPackagePopup popup;

	OutsideTouchListener(RedPackagePopup popup) {
		this.popup = popup;
	}

	public boolean onTouch(View v, MotionEvent event) {
		int top = this.popup.contentView.findViewById(R.id.ll_title_bar_container).getTop();
		int y = (int) event.getY();
		// Only the lift is tested, so a drag that ends inside the bar leaves the popup open.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (this.popup.contentView != null
					&& (y < top || y > this.popup.contentView.findViewById(R.id.ll_title_bar_container).getBottom())) {

				this.popup.dismiss();
			}
		}
		return true;
	}
}
