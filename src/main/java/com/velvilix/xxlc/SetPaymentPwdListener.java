/*
 * When finished, makes the RedPacketDialogs dialog cancelable again. The held SetPaymentPwdAct is
 * not used by this callback.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.FinishListener;
import com.velvilix.util.RedPacketDialogs;

class SetPaymentPwdListener implements FinishListener {
   SetPaymentPwdListener(SetPaymentPwdAct activity) {
      this.activity = activity;
   }

   @Override
   public void onFinish() {
      RedPacketDialogs.getInstance().setDialogCancelable(true);
   }

   final SetPaymentPwdAct activity;
}
