/*
 * Handler for the verification-code screen that turns countdown messages into button state.
 * Message 1 shows the remaining seconds and disables the get-code button. Message 2 re-enables the
 * button as a resend button and resets the countdown.
 */
package com.velvilix.xxlc;

import android.os.Handler;
import android.os.Message;

import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.Logger;

class ResendCodeHandler extends Handler {
    final InputVerifyCodeAct activity;

    ResendCodeHandler(InputVerifyCodeAct activity) {
        this.activity=activity;
    }

    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                // Each tick shows countdownSeconds followed by a translated suffix, in grey while
                // the button is disabled.
                case 1:
                    if (activity.getCodeButton != null) {
                        activity.getCodeButton.setClickable(false);
                        activity.getCodeButton.setText(activity.countdownSeconds + ConfigCache.getInstance().translate("after_seconds_resend"));
                        activity.getCodeButton.setEnabled(false);
                        activity.getCodeButton.setTextColor(ColorCache.getInstance().parseColor("#A8A8A8"));
                    }
                    break;
                case 2:
                    if (activity.getCodeButton != null) {
                        activity.getCodeButton.setClickable(true);
                        activity.getCodeButton.setText(ConfigCache.getInstance().translate("resend_verify_code"));
                        activity.getCodeButton.setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
                        activity.getCodeButton.setEnabled(true);
                        // The count returns to 60 for the next countdown, and clearing isLoading
                        // also ends any countdown loop that is still checking it.
                        activity.countdownSeconds = 60;
                        activity.isLoading = false;
                    }
                    break;
            }
            // Any other message code skips both branches and only reaches the base handler.
            super.handleMessage(msg);
        } catch (Exception e) {
            Logger.error(activity.lastMessage, "handleMessgae has error:"+e.getMessage());
        }
    }
}
