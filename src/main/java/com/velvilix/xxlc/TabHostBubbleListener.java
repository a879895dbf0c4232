/*
 * Callback for the tab host's guide dialog: both buttons clear guideDialog, and cancel also opens
 * BindCardAct when there is one guide model, RechargeAct for two, and nothing otherwise.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.ConfirmCancelCallback;
import com.velvilix.util.IntentUtil;

class TabHostBubbleListener implements ConfirmCancelCallback {

	final TabHostAct tabHostAct;

	TabHostBubbleListener(TabHostAct act) {
		this.tabHostAct = act;
	}

	@Override
	public void onConfirm() {
		tabHostAct.guideDialog = null;
	}

	@Override
	public void onCancel() {
		tabHostAct.guideDialog = null;
		if (tabHostAct.guideModels.size() == 1) {
			IntentUtil.startActivity(tabHostAct.activity, BindCardAct.class);
		} else if (tabHostAct.guideModels.size() == 2) {
			IntentUtil.startActivity(tabHostAct.activity, RechargeAct.class);
		}
	}

}
