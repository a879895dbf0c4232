/*
 * Timer task that posts message 1 to RechargeResultAct's handler. This moves each tick's UI work
 * from the timer thread onto the handler's thread.
 */
package com.velvilix.xxlc;

import java.util.TimerTask;

class RechargeResultTimerTask extends TimerTask {
   RechargeResultTimerTask(RechargeResultAct activity) {
      this.activity = activity;
   }

   public void run() {
      if(activity.handler != null) {
         activity.handler.sendEmptyMessage(1);
      }

   }

   final RechargeResultAct activity;
}
