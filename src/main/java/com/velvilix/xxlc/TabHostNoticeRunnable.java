/*
 * Shows a stored notice once: when the tab host holds one and tab 0 is selected, puts it in a new
 * bundle, opens NoticeAct and clears the notice so it is not shown again.
 */
package com.velvilix.xxlc;

import android.os.Bundle;

import com.velvilix.bean.NoticeModel;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.IntentUtil;

class TabHostNoticeRunnable implements Runnable {

	final TabHostAct tabHostAct;

	TabHostNoticeRunnable(TabHostAct act) {
		this.tabHostAct = act;
	}

	@Override
	public void run() {
		if (tabHostAct.notice != null && TabHostAct.selectedTab == 0) {
			Bundle bundle = BundleFactory.newBundle();
			bundle.putSerializable("notice", tabHostAct.notice);
			IntentUtil.startActivityWithBundle(tabHostAct.activity, bundle,
					NoticeAct.class);
			tabHostAct.setNotice((NoticeModel) null);
		}
	}
}
