/*
 * Dispatches tab host broadcasts by action: three actions select a tab by writing the static
 * tabIndex and selectedTab and moving the pager, a notice action defers handling by 500 ms, and an
 * update action refreshes the daily guide.
 */
package com.velvilix.xxlc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class TabHostActionReceiver extends BroadcastReceiver {

	final TabHostAct tabHostAct;

	TabHostActionReceiver(TabHostAct act) {
		this.tabHostAct = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.velvilix.xxlc.use.red".equals(intent.getAction())) {
			TabHostAct.tabIndex = 0;
			TabHostAct.selectedTab = 0;
			// Only the pager moves here; the other tab branches also move the indicator with
			// animation.
			TabHostAct.viewPager.setCurrentItem(TabHostAct.tabIndex);
		} else if ("com.velvilix.xxlc.switch.more".equals(intent.getAction())) {
			TabHostAct.tabIndex = 3;
			TabHostAct.selectedTab = 3;
			tabHostAct.indicator.setCurrentItem(TabHostAct.tabIndex, true);
			TabHostAct.viewPager.setCurrentItem(TabHostAct.tabIndex);
		} else if ("com.velvilix.xxlc.notice".equals(intent.getAction())) {
			// The handler binds to the current thread's looper; TabHostNoticeDelayRunnable reads
			// the same intent later.
			new Handler().postDelayed(new TabHostNoticeDelayRunnable(this,
					intent), 500);
		} else if ("com.velvilix.xxlc.switch.my".equals(intent.getAction())) {
			TabHostAct.tabIndex = 2;
			TabHostAct.selectedTab = 2;
			tabHostAct.indicator.setCurrentItem(TabHostAct.tabIndex, true);
			TabHostAct.viewPager.setCurrentItem(TabHostAct.tabIndex);
		} else if ("com.velvilix.xxlc.update.task".equals(intent.getAction())) {
			tabHostAct.refreshDailyGuide();
		}
	}
}
