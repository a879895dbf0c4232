/*
 * Action callback for the withdraw screen's verify-auth prompt: confirm opens VerifyAuthAct with
 * the enter_right and exit_left animations, and cancel leaves the screen as it is.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.ActionCallback;
import com.velvilix.util.IntentUtil;

class WithdrawVerifyAuthDialogListener implements ActionCallback{
	final WithdrawDepositAct owner;

	WithdrawVerifyAuthDialogListener(WithdrawDepositAct withdrawDepositAct) {
		this.owner=withdrawDepositAct;
	}

	@Override
	public void onConfirm() {
		IntentUtil.startActivity(owner, VerifyAuthAct.class);
		this.owner.overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
	}

	@Override
	public void onCancel() {
	}
}
