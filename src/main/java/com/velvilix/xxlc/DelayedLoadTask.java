package com.velvilix.xxlc;

/**
 * Posted 50 ms after onCreate: builds the title bar and the detail pager once the layout is set.
 */
class DelayedLoadTask implements Runnable {

	/**
	 * Kept as a strong reference until the task runs, so the activity stays reachable.
	 */
	final FinanceProductDetailAct act;

	DelayedLoadTask(FinanceProductDetailAct act) {
		this.act = act;
	}

	@Override
	public void run() {
		act.initViews();
	}
}
