/*
 * Background countdown for the find-password code button. It decrements the owner's countdown once
 * per second, posting message 1 on each tick and message 2 when it reaches zero.
 */
package com.velvilix.xxlc;

import com.velvilix.util.Logger;

class FindPasswordCountdownThread extends Thread{
	final FindPasswordAct owner;
	FindPasswordCountdownThread(FindPasswordAct findPasswordAct) {
		this.owner=findPasswordAct;
	}

	@Override
	public void run() {
		try {
			this.owner.clearing = true;
			// Setting clearing to false, as FindPasswordHandler does on message 2, stops the loop
			// at its next check.
			while (this.owner.countdown >= 0 && this.owner.clearing) {
				if (this.owner.countdown == 0) {
					if (this.owner.handler != null) {
						this.owner.handler.sendEmptyMessage(2);
					}
					break;
				} else {
					if (this.owner.handler != null) {
						this.owner.handler.sendEmptyMessage(1);
					}
					Thread.sleep(1000);
					// Example: starting from 60, this posts ticks showing 60 down to 1 over about
					// a minute, then message 2.
					this.owner.countdown--;
				}
			}
		} catch (Exception e) {
			Logger.error(this.owner.lastMessage, "startTimes has error:" + e.getMessage());
		}
	}
}
