/*
 * Handles a notice broadcast after the receiver's delay: a notice with a non-empty pubnotice list
 * opens NoticeAct with the same bundle when tab 0 is selected, otherwise it is stored on the tab
 * host.
 */
package com.velvilix.xxlc;

import android.content.Intent;
import android.os.Bundle;

import com.velvilix.bean.NoticeModel;
import com.velvilix.util.IntentUtil;

class TabHostNoticeDelayRunnable implements Runnable {

	final Intent intent;

	final TabHostActionReceiver receiver;

	TabHostNoticeDelayRunnable(TabHostActionReceiver actionReceiver, Intent intent) {
		this.receiver = actionReceiver;
		this.intent = intent;
	}

	@Override
	public void run() {
		// Missing extras or a value of another type throw here; the catch only prints the stack
		// trace.
		try {
			Bundle bundle = intent.getExtras();
			NoticeModel notice = (NoticeModel) bundle.getSerializable("notice");
			if (notice != null && notice.getPubnotice() != null && notice.getPubnotice().size() != 0) {
				if (TabHostAct.selectedTab == 0) {
					IntentUtil.startActivityWithBundle(receiver.tabHostAct.activity, bundle, NoticeAct.class);
				} else {
					receiver.tabHostAct.setNotice(notice);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
