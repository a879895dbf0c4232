/*
 * Every message to this handler, whatever its what value, resets all gesture dots and clears
 * firstPatternSet.
 */
package com.velvilix.xxlc;

import android.os.Handler;
import android.os.Message;

class SetGesturePwdHandler extends Handler {
   SetGesturePwdHandler(SetGesturePwdAct activity) {
      this.activity = activity;
   }

   public void handleMessage(Message msg) {
      activity.resetAllDots();
      activity.firstPatternSet = false;
   }

   final SetGesturePwdAct activity;
}
