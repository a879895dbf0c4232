package com.velvilix.xxlc;

/**
 * Runs its three calls in this order on the tab host's indicator and adapter.
 */
class TabHostRefreshRunnable implements Runnable {

	final TabHostAct tabHostAct;

	TabHostRefreshRunnable(TabHostAct act) {
		this.tabHostAct = act;
	}

	@Override
	public void run() {
		tabHostAct.indicator.setAdapter(tabHostAct.pagerAdapter);
		tabHostAct.pagerAdapter.notifyDataSetChanged();
		tabHostAct.indicator.notifyDataSetChanged();
	}

}
