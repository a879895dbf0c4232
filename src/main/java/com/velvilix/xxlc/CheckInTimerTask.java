/*
 * Timer task that posts message 0 to the owner's check-in handler, and does nothing while that
 * handler is null.
 */
package com.velvilix.xxlc;

import java.util.TimerTask;

class CheckInTimerTask extends TimerTask{
	final CheckInAct owner;

	CheckInTimerTask(CheckInAct checkInAct) {
		this.owner=checkInAct;
	}

	@Override
	public void run() {
		if (this.owner.handler!=null) {
			this.owner.handler.sendEmptyMessage(0);	
		}
	}
	
}
