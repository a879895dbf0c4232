package com.velvilix.xxlc;

import android.os.Handler;
import android.os.Message;

import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.Logger;

/**
 * Handler that renders the ID auth get-code countdown. Message 1 disables the text and shows the
 * remaining seconds in grey; message 2 re-enables it with the resend label in red.
 */
class IDAuthHandler extends Handler{
	final IDAuthAct owner;
	IDAuthHandler(IDAuthAct idAuthAct) {
		this.owner=idAuthAct;
	}

	@Override
	public void handleMessage(Message msg) {
		// Unlike FindPasswordHandler there is no null check on getCodeText; any exception is
		// logged under the owner's lastMessage tag.
		try {
			switch (msg.what) {
			case 1:
				owner.getCodeText.setClickable(false);
				// Reads owner.countdownSeconds as it stands when the message is handled, followed
				// by the translated suffix.
				owner.getCodeText.setText(owner.countdownSeconds + ConfigCache.getInstance().translate("after_seconds_resend"));
				owner.getCodeText.setEnabled(false);
				owner.getCodeText.setTextColor(ColorCache.getInstance().parseColor("#A8A8A8"));
				break;
			case 2:
				owner.getCodeText.setClickable(true);
				owner.getCodeText.setText(ConfigCache.getInstance().translate("resend_verify_code"));
				owner.getCodeText.setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
				owner.getCodeText.setEnabled(true);
				// Resetting to 60 matters because IDAuthPhoneWatcher colours the button red only
				// when countdownSeconds is 60, and isCountingDown false marks the countdown as
				// over.
				owner.countdownSeconds = 60;
				owner.isCountingDown = false;
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			Logger.error(owner.lastMessage, "handleMessage has error:"+e.getMessage());
		}
	}
}
