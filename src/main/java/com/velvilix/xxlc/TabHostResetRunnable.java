package com.velvilix.xxlc;

/**
 * Resets the exit press count, so presses spread too far apart do not add up.
 */
class TabHostResetRunnable implements Runnable {

	final TabHostAct tabHostAct;

	TabHostResetRunnable(TabHostAct act) {
		this.tabHostAct = act;
	}

	@Override
	public void run() {
		tabHostAct.exitPressCount = 0;
	}
}
