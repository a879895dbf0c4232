/*
 * When finished, makes the RedPacketDialogs dialog cancelable again. The held RechargeResultAct is
 * not used by this callback.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.FinishListener;
import com.velvilix.util.RedPacketDialogs;

class RechargeResultListener implements FinishListener {
   RechargeResultListener(RechargeResultAct activity) {
      this.activity = activity;
   }

   @Override
   public void onFinish() {
      RedPacketDialogs.getInstance().setDialogCancelable(true);
   }

   final RechargeResultAct activity;
}
