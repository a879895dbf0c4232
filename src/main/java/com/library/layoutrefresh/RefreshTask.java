/*
 * A TimerTask that posts an empty message to the handler on each tick, so the work runs on the
 * handler's thread.
 */
package com.library.layoutrefresh;

import android.os.Handler;

import java.util.TimerTask;

/**
 * @file    RefreshTask.java
 * @brief   刷新定时器
 */
class RefreshTask extends TimerTask {
	final RefreshTimer owner;
	private Handler handler;

	public RefreshTask(RefreshTimer ptrTimer, Handler handler) {
		owner = ptrTimer;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.obtainMessage().sendToTarget();
	}

}
