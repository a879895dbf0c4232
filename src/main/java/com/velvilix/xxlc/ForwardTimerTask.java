/*
 * Timer task that sends message 1 to the splash screen's handler, doing nothing while that handler
 * is null.
 */
package com.velvilix.xxlc;

import java.util.TimerTask;

class ForwardTimerTask extends TimerTask {

	final SplashAct splashAct;

	ForwardTimerTask(SplashAct act) {
		this.splashAct = act;
	}

	@Override
	public void run() {
		if (splashAct.handler != null)
			splashAct.handler.sendEmptyMessage(1);
	}
}
