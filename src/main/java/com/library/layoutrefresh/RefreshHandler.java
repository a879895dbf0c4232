/*
 * Runs one step of the return animation for PullToRefreshLayout each time a RefreshTimer tick
 * posts a message, reading and writing the layout's package-private fields directly. Each step
 * sets a speed from the pulled distance, moves the active offset toward zero, clamps it, resets
 * the state when the pull is gone and requests layout.
 */
package com.library.layoutrefresh;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final PullToRefreshLayout layout;

	RefreshHandler(PullToRefreshLayout ptrLayout) {
		layout = ptrLayout;
	}

	@Override
	public void handleMessage(Message msg) {
		// Speed is 8 + 5·tan(π/2 · total / height): 8 px per tick near rest, 13 px with height
		// 1000 and 500 px pulled, so a deep pull returns faster.
		layout.autoReturnSpeed = (float) (8 + 5 * Math.tan(Math.PI / 2
				/ layout.getMeasuredHeight()
				* (layout.headerPullOffset + Math.abs(layout.footerPullOffset))));

		// While refreshing and not kept, an offset at or below the trigger is set to the trigger
		// and the ticks stop, leaving the loading area visible.
		if (!layout.keepPullOffset) {
			if (layout.state == layout.stateRefreshing
					&& layout.headerPullOffset <= layout.headerTriggerHeight) {
				layout.headerPullOffset = layout.headerTriggerHeight;
				layout.refreshTimer.cancelTask();
			} else if (layout.state == layout.stateFooterRefreshing
					&& -layout.footerPullOffset <= layout.footerTriggerHeight) {
				layout.footerPullOffset = -layout.footerTriggerHeight;
				layout.refreshTimer.cancelTask();
			}
		}
		if (layout.headerPullOffset > 0) {
			layout.headerPullOffset -= layout.autoReturnSpeed;
		} else if (layout.footerPullOffset < 0) {
			layout.footerPullOffset += layout.autoReturnSpeed;
		}

		if (layout.headerPullOffset < 0) {
			layout.headerPullOffset = 0;
			layout.headerArrow.clearAnimation();
			if (layout.state != layout.stateRefreshing
					&& layout.state != layout.stateFooterRefreshing) {
				layout.setState(layout.stateNormal);
			}
			layout.refreshTimer.cancelTask();
			layout.requestLayout();
		}
		
		if (layout.footerPullOffset > 0) {
			layout.footerPullOffset = 0;
			layout.footerArrow.clearAnimation();
			if (layout.state != layout.stateRefreshing
					&& layout.state != layout.stateFooterRefreshing) {
				layout.setState(layout.stateNormal);
			}
			layout.refreshTimer.cancelTask();
			layout.requestLayout();
		}
		
		layout.requestLayout();
		// Both offsets at zero means nothing is left to move.
		if (layout.headerPullOffset + Math.abs(layout.footerPullOffset) == 0) {
			layout.refreshTimer.cancelTask();
		}
	}
}
