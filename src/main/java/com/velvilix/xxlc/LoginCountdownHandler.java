/*
 * Updates the login screen's get-code button from messages sent by the countdown thread. Message 1
 * shows the seconds left plus a translated suffix and keeps the button disabled and grey. Message
 * 2 ends the countdown, restores the resend label in red and enables the button again.
 */
package com.velvilix.xxlc;

import android.os.Handler;
import android.os.Message;

import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.Logger;

class LoginCountdownHandler extends Handler {
    final LoginAct activity;

    LoginCountdownHandler(LoginAct act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            switch(message.what) {
                case 1:
                    if (this.activity.getCodeButton != null) {
                        this.activity.getCodeButton.setClickable(false);
                        // The count is read when the message is handled; for example, 45 gives
                        // "45" followed by the after_seconds_resend text.
                        this.activity.getCodeButton.setText(this.activity.countdownSeconds + ConfigCache.getInstance().translate("after_seconds_resend"));
                        this.activity.getCodeButton.setEnabled(false);
                        this.activity.getCodeButton.setTextColor(ColorCache.getInstance().parseColor("#A8A8A8"));
                    }
                    break;
                case 2:
                    this.activity.countingDown = false;
                    if (this.activity.getCodeButton != null) {
                        this.activity.getCodeButton.setClickable(true);
                        this.activity.getCodeButton.setText(ConfigCache.getInstance().translate("resend_verify_code"));
                        this.activity.getCodeButton.setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
                        this.activity.getCodeButton.setEnabled(true);
                        // Resetting to 60 and clearing loadingFlag prepare the next countdown.
                        // Both stay unchanged when the button is null, but countingDown is cleared
                        // either way.
                        this.activity.countdownSeconds = 60;
                        this.activity.loadingFlag = false;
                    }
            }

            super.handleMessage(message);
        } catch (Exception e) {
            Logger.error(this.activity.lastMessage, "handleMessage has error:" + e.getMessage());
        }

    }
}
