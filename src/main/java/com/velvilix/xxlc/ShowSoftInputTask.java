package com.velvilix.xxlc;

import com.jungly.gridpasswordview.GridPasswordView;
import com.velvilix.util.Logger;

/**
 * Runnable that focuses the input view inside the grid password view of the withdraw password
 * dialog and opens the soft keyboard for it.
 */
class ShowSoftInputTask implements Runnable{
	final WithdrawDepositAct owner;

	ShowSoftInputTask(WithdrawDepositAct withdrawDepositAct) {
		this.owner=withdrawDepositAct;
	}

	@Override
	public void run() {
		try{
			Logger.debug(owner.lastMessage, "showSoftInput");
			GridPasswordView pswView = (GridPasswordView)this.owner.passwordDialog.findViewById(R.id.new_psw_view);
			// The IME view is made focusable and given focus before showSoftInput, which acts on
			// the focused view.
			pswView.getImeView().setFocusable(true);
			pswView.getImeView().setFocusableInTouchMode(true);
			pswView.getImeView().requestFocus();
			// Flag 0x02 is InputMethodManager.SHOW_FORCED.
			owner.inputManager.showSoftInput(pswView.getImeView(), 0x02);
		}catch(Exception e){
			Logger.error(owner.lastMessage, "showSoftInput has error:"+e.getMessage());
		}
	}
}
