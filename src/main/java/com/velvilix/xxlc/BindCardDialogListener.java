/*
 * Dialog callback that sets the owner's guideDialog field back to null whether the dialog is
 * confirmed or cancelled.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.ConfirmCancelCallback;

class BindCardDialogListener implements ConfirmCancelCallback{
	final BindCardAct owner;

	BindCardDialogListener(BindCardAct bindCardAct) {
		this.owner=bindCardAct;
	}

	@Override
	public void onConfirm() {
		this.owner.guideDialog = null;
	}

	@Override
	public void onCancel() {
		this.owner.guideDialog = null;
	}
	
}
