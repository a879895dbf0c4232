/*
 * Timer task that raises itimes by one on each run while active is set. After each step it posts
 * message 1 to the UI handler, and it stops the timer once itimes reaches securityScore.
 */
package com.velvilix.xxlc;

import com.velvilix.util.Logger;

import java.util.TimerTask;

class PersonalSecurityScoreTask extends TimerTask {
    final PersonalAccountSecurityAct activity;

    PersonalSecurityScoreTask(PersonalAccountSecurityAct act) {
        this.activity = act;
    }

    @Override
    public void run() {
        try {
            if (this.activity.active) {
                this.activity.itimes++;
                if (this.activity.uiHandler != null) {
                    this.activity.uiHandler.sendEmptyMessage(1);
                }

                // With itimes starting at 0 and securityScore 80, the handler gets 80 messages,
                // the last showing 80. A score of 0 or less stops after the first tick, at 1.
                if (this.activity.itimes >= this.activity.securityScore) {
                    this.activity.active = false;
                    if (this.activity.timer != null) {
                        this.activity.timer.cancel();
                        this.activity.timer = null;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(this.activity.lastMessage, "startRunOperScore has error:" + e.getMessage());
        }

    }
}
