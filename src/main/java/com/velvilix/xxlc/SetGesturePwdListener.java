/*
 * When finished, makes the RedPacketDialogs dialog cancelable again. The held SetGesturePwdAct is
 * not used by this callback.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.FinishListener;
import com.velvilix.util.RedPacketDialogs;

class SetGesturePwdListener implements FinishListener {
   SetGesturePwdListener(SetGesturePwdAct activity) {
      this.activity = activity;
   }

   @Override
   public void onFinish() {
      RedPacketDialogs.getInstance().setDialogCancelable(true);
   }

   final SetGesturePwdAct activity;
}
