package com.velvilix.xxlc;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1, sent by ForwardTimerTask when the splash wait is over, moves on to the guide or advert.
 */
class SplashHandler extends Handler {

	final SplashAct splashAct;

	SplashHandler(SplashAct act) {
		this.splashAct = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any other what value is ignored after the base handler sees it.
		if (msg.what == 1)
			splashAct.forward();
	}
}
