package com.velvilix.xxlc;

import android.content.Intent;

import com.velvilix.service.NoticeService;

/**
 * Starts the notice service with the tab host as its context.
 */
class TabHostStartNoticeRunnable implements Runnable {

	final TabHostAct tabHostAct;

	TabHostStartNoticeRunnable(TabHostAct act) {
		this.tabHostAct = act;
	}

	@Override
	public void run() {
		tabHostAct.startService(new Intent(tabHostAct, NoticeService.class));
	}
}
