package com.velvilix.cusview;

import android.os.Handler;
import android.os.Message;

/**
 * Countdown of LoadingDialog: message 1 shows the seconds left, message 2 closes the dialog.
 */
class LoadingHandler extends Handler {

	@Override
	public void handleMessage(Message message) {
		// A tick that arrives with no messageView is skipped.
		if (message.what == 1 && LoadingDialog.messageView != null) {
			LoadingDialog.messageView.setText(String.valueOf(LoadingDialog.secondsLeft));
		} else if (message.what == 2) {
			LoadingDialog.dismiss();
		}
	}
}
