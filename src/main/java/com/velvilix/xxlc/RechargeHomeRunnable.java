/*
 * Finishes the activities tracked by ActivityStack except the one registered under the name
 * com.velvilix.xxlc.TabHostAct.
 */
package com.velvilix.xxlc;

import com.velvilix.util.ActivityStack;

class RechargeHomeRunnable implements Runnable {
   RechargeHomeRunnable(RechargeAct activity) {
      this.activity = activity;
   }

   public void run() {
      ActivityStack.getInstance().finishExceptName("com.velvilix.xxlc.TabHostAct");
   }

   final RechargeAct activity;
}
