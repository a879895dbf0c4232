/*
 * UI handler for the account security screen. Each message 1 writes the itimes counter into
 * levelText. The first one, while running is set, also starts the percent animation for
 * securityScore. Errors are logged.
 */
package com.velvilix.xxlc;

import android.os.Handler;
import android.os.Message;

import com.velvilix.util.Logger;

class PersonalSecurityHandler extends Handler {
    final PersonalAccountSecurityAct activity;

    PersonalSecurityHandler(PersonalAccountSecurityAct act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                try {
                    // Clearing running after the first start means later ticks only update the
                    // text.
                    if (this.activity.running) {
                        this.activity.animatePercent(this.activity.securityScore);
                        this.activity.running = false;
                    }

                    this.activity.levelText.setText(this.activity.itimes + "");
                } catch (Exception e) {
                    Logger.error(this.activity.lastMessage, "handleMessage has error:" + e.getMessage());
                }
            default:
        }
    }
}
