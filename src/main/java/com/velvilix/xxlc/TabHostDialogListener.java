/*
 * Handles the two buttons of the tab host's popup: confirm opens RegisterAct, cancel opens
 * LoginAct, and each then dismisses overlayView if set and clears it, so a later click builds a
 * fresh popup.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.PopupActionListener;
import com.velvilix.util.IntentUtil;

class TabHostDialogListener implements PopupActionListener {

	final TabHostAct tabHostAct;

	TabHostDialogListener(TabHostAct act) {
		this.tabHostAct = act;
	}

	@Override
	public void onConfirm() {
		IntentUtil.startActivity(tabHostAct, RegisterAct.class);
		if (tabHostAct.overlayView != null) {
			tabHostAct.overlayView.dismiss();
		}
		tabHostAct.overlayView = null;
	}

	@Override
	public void onCancel() {
		IntentUtil.startActivity(tabHostAct, LoginAct.class);
		if (tabHostAct.overlayView != null) {
			tabHostAct.overlayView.dismiss();
		}
		tabHostAct.overlayView = null;
	}

}
