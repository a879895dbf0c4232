/*
 * Click handler that forwards a tap to the popup listener's cancel callback, and does nothing when
 * no listener is set.
 */
package com.velvilix.cusview;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final RedPackagePopup popup;

	CancelClickListener(RedPackagePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (this.popup.listener != null) {
			this.popup.listener.onCancel();
		}
	}
}
