package com.velvilix.xxlc;

import android.os.Handler;
import android.os.Message;

import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.Logger;

/**
 * Handler that draws the find-password countdown on the owner's get-code button. Message 1 shows
 * the remaining seconds in grey and locks the button; message 2 restores the resend state in red.
 */
class FindPasswordHandler extends Handler{
	final FindPasswordAct owner;

	FindPasswordHandler(FindPasswordAct findPasswordAct) {
		this.owner=findPasswordAct;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				if (this.owner.getCodeButton != null) {
					this.owner.getCodeButton.setClickable(false);
					// The text is the owner's current countdown followed by the translated
					// after_seconds_resend string, so a countdown of 59 shows 59 plus that suffix.
					this.owner.getCodeButton.setText(this.owner.countdown + ConfigCache.getInstance().translate("after_seconds_resend"));
					this.owner.getCodeButton.setEnabled(false);
					this.owner.getCodeButton.setTextColor(ColorCache.getInstance().parseColor("#A8A8A8"));
				}
				break;
			case 2:
				// Both cases do nothing while the button is null, so a late message after teardown
				// changes no state.
				if (this.owner.getCodeButton != null) {
					// Clearing codeSent lets FindPasswordWatcher colour the button red again for a
					// valid phone.
					this.owner.codeSent = false;
					this.owner.getCodeButton.setClickable(true);
					this.owner.getCodeButton.setText(ConfigCache.getInstance().translate("resend_verify_code"));
					this.owner.getCodeButton.setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
					this.owner.getCodeButton.setEnabled(true);
					// Resetting countdown to 60 and clearing to false prepares the next countdown
					// and stops any loop still running.
					this.owner.countdown = 60;
					this.owner.clearing = false;
				}
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			Logger.error(this.owner.lastMessage, "handleMessage has error:" + e.getMessage());
		}
	}
}
