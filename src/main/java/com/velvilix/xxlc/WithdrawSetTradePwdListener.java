/*
 * Action callback for the withdraw screen's trade-password prompt: confirm opens SetTradePwdAct
 * with the enter_right and exit_left animations, and cancel calls the owner's goBack.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.ActionCallback;
import com.velvilix.util.IntentUtil;

class WithdrawSetTradePwdListener implements ActionCallback{
	final WithdrawDepositAct owner;

	WithdrawSetTradePwdListener(WithdrawDepositAct withdrawDepositAct) {
		this.owner=withdrawDepositAct;
	}

	@Override
	public void onConfirm() {
		IntentUtil.startActivity(owner, SetTradePwdAct.class);
		this.owner.overridePendingTransition(R.anim.enter_right, R.anim.exit_left);	
	}

	@Override
	public void onCancel() {
		this.owner.goBack();
	}
}
