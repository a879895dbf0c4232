/*
 * Runs RechargeResultAct's countdown before fetching the recharge result for orderId. Message 1,
 * posted by RechargeResultTimerTask, counts countdownSeconds down and updates the label. Message 2
 * loads the result at once.
 */
package com.velvilix.xxlc;

import android.os.Handler;
import android.os.Message;

import com.velvilix.util.ConfigCache;

class RechargeResultHandler extends Handler {
   RechargeResultHandler(RechargeResultAct activity) {
      this.activity = activity;
   }

   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch(msg.what) {
      case 1:
         // For example, starting from 3, the ticks show 2 and then 1, and the next tick cancels
         // the timer and loads. Setting the timer to null keeps later queued ticks from loading a
         // second time.
         if(activity.countdownSeconds == 1) {
            if(activity.countdownTimer != null) {
               activity.countdownTimer.cancel();
               activity.countdownTimer = null;
               activity.loadRechargeResult(activity.orderId);
            }
         } else if(activity.countdownText != null) {
            --activity.countdownSeconds;
            activity.countdownText.setText(ConfigCache.getInstance().translate("see_recharge_after_seconds2").replace("{1}", "" + activity.countdownSeconds));
         }
         break;
      case 2:
         activity.loadRechargeResult(activity.orderId);
      }

   }

   final RechargeResultAct activity;
}
