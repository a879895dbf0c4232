/*
 * Background countdown that sends message 1 to the login handler about once a second, then sends
 * message 2 when countdownSeconds reaches zero.
 */
package com.velvilix.xxlc;

import com.velvilix.util.Logger;

class LoginCountdownThread extends Thread {
    final LoginAct activity;

    LoginCountdownThread(LoginAct act) {
        this.activity = act;
    }

    @Override
    public void run() {
        try {
            this.activity.loadingFlag = true;

            // Starting from 60, message 1 is sent sixty times, for 60 down to 1, then message 2
            // about a minute later. If loadingFlag is cleared elsewhere, the loop ends without
            // message 2.
            while(this.activity.countdownSeconds >= 0 && this.activity.loadingFlag) {
                if (this.activity.countdownSeconds == 0) {
                    if (this.activity.countdownHandler != null) {
                        this.activity.countdownHandler.sendEmptyMessage(2);
                    }
                    break;
                }

                if (this.activity.countdownHandler != null) {
                    this.activity.countdownHandler.sendEmptyMessage(1);
                }

                Thread.sleep(1000L);
                this.activity.countdownSeconds--;
            }
        } catch (Exception e) {
            Logger.error(this.activity.lastMessage, "startTimes has error:" + e.getMessage());
        }

    }
}
