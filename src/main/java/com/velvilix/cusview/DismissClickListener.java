/*
 * Click handler that closes the red-package popup, which also clears its cached view references.
 */
package com.velvilix.cusview;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final RedPackagePopup popup;

	DismissClickListener(RedPackagePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		this.popup.dismiss();
	}
}
