/*
 * Hint callback for the ID auth screen. It shows the protocol hint popup on show and on timeout,
 * and on hide dismisses it only if it is currently showing.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.HintCallback;

class IDAuthDialogListener implements HintCallback{
	final IDAuthAct owner;

	IDAuthDialogListener(IDAuthAct idAuthAct) {
		this.owner=idAuthAct;
	}

	@Override
	public void onShow() {
		owner.showPopupWindow(owner.protocolHint);
	}

	@Override
	public void onHide() {
		if (owner.popupWindow!=null&&owner.popupWindow.isShowing()) {
			owner.popupWindow.dismiss();
		}
	}

	@Override
	public void onTimeout() {
		owner.showPopupWindow(owner.protocolHint);
	}
}
