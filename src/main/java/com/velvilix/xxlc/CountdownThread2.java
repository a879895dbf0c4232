/*
 * Counts down on a background thread. It sends message 1 to RechargeAct's countdownHandler each
 * second, and message 2 once the shared countdown reaches 0, decrementing the counter after each
 * one-second sleep.
 */
package com.velvilix.xxlc;

class CountdownThread2 extends Thread {
   CountdownThread2(RechargeAct activity) {
      this.activity = activity;
   }

   public void run() {
      try {
         activity.pendingRequest = true;

         // If pendingRequest is cleared elsewhere, the loop ends after the current sleep and
         // message 2 is not sent.
         while(activity.countdown >= 0 && activity.pendingRequest) {
            if(activity.countdown == 0) {
               if(activity.countdownHandler != null) {
                  activity.countdownHandler.sendEmptyMessage(2);
               }
               break;
            }

            if(activity.countdownHandler != null) {
               activity.countdownHandler.sendEmptyMessage(1);
            }

            Thread.sleep(1000L);
            --activity.countdown;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   final RechargeAct activity;
}
