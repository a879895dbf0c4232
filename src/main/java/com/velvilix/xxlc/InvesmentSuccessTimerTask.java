/*
 * Timer task that posts message 1 to the success activity's handler, then cancels the activity's
 * timer and clears it, so it fires only once.
 */
package com.velvilix.xxlc;

import java.util.TimerTask;

class InvesmentSuccessTimerTask extends TimerTask {
    final InvesmentSuccessAct activity;

    InvesmentSuccessTimerTask(InvesmentSuccessAct act) {
        this.activity = act;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(1);
        this.activity.timer.cancel();
        this.activity.timer = null;
    }
}
