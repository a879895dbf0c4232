/*
 * Action callback whose cancel sends the bind-card screen back through the owner's goBack; confirm
 * does nothing.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.ActionCallback;

class BindCardListener implements ActionCallback{
	final BindCardAct owner;
	BindCardListener(BindCardAct bindCardAct) {
		this.owner=bindCardAct;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
		this.owner.goBack();
	}
	
}
