/*
 * Result callback that starts a withdrawal by passing only the result argument to the owner's
 * doWithdraw; the other four arguments are ignored.
 */
package com.velvilix.xxlc;

import com.velvilix.util.ResultCallback;

class WithdrawResultListener implements ResultCallback{
	final WithdrawDepositAct owner;

	WithdrawResultListener(WithdrawDepositAct withdrawDepositAct) {
		this.owner=withdrawDepositAct;
	}
	
	@Override
	public void onInputComplete(String message1, String message2, String foreignData,
			String type, String result) {
		this.owner.doWithdraw(result);
	}
}
