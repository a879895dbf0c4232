/*
 * Single action callback that opens VerifyAuthAct from the withdraw screen with the same
 * transition as WithdrawVerifyAuthDialogListener, but with no cancel path.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.SingleActionCallback;
import com.velvilix.util.IntentUtil;

class WithdrawVerifyAuthListener implements SingleActionCallback{
	final WithdrawDepositAct owner;

	WithdrawVerifyAuthListener(WithdrawDepositAct withdrawDepositAct) {
		this.owner=withdrawDepositAct;
	}

	@Override
	public void onAction() {
		IntentUtil.startActivity(owner, VerifyAuthAct.class);
		this.owner.overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
	}
	
}
