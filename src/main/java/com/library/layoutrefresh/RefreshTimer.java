/*
 * Holds one Timer and at most one repeating RefreshTask; scheduleTask replaces any current task
 * and starts the new one at once with the given period in milliseconds.
 */
package com.library.layoutrefresh;

import android.os.Handler;

import java.util.Timer;

class RefreshTimer {
	private Timer timer;
	private RefreshTask task;
	final PullToRefreshLayout layout;

	private Handler handler;

	public RefreshTimer(PullToRefreshLayout layout, Handler handler) {
		this.layout = layout;
		this.handler = handler;
		timer = new Timer();
	}

	public void cancelTask() {
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	public void scheduleTask(long delay) {
		if (task != null) {
			task.cancel();
			task = null;
		}
		task = new RefreshTask(this,handler);
		timer.schedule(task, 0, delay);
	}
}
