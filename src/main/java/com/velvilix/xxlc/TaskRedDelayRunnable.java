/*
 * When run after its listener's delay, calls goBack on the task screen that listener holds.
 */
package com.velvilix.xxlc;

class TaskRedDelayRunnable implements Runnable {

	final TaskRedClickListener clickListener;

	TaskRedDelayRunnable(TaskRedClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		clickListener.taskAct.goBack();
	}

}
