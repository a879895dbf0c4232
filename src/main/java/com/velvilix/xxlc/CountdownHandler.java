/*
 * Applies the verification-code countdown to RechargeAct's views on the thread whose Looper this
 * Handler was created on. This lets CountdownThread2 drive it from a background thread. Message 1
 * shows the remaining seconds and disables the send button. Message 2 re-enables the button and
 * resets the shared countdown and pendingRequest state.
 */
package com.velvilix.xxlc;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.Logger;

class CountdownHandler extends Handler {
   CountdownHandler(RechargeAct activity) {
      this.activity = activity;
   }

   public void handleMessage(Message msg) {
      try {
         switch(msg.what) {
         case 1:
            if(activity.sendCodeButton != null) {
               activity.sendCodeButton.setClickable(false);
               // The label is the current countdown followed by the translated suffix, so 60 gives
               // "60" plus the after_seconds_resend text.
               activity.sendCodeButton.setText(activity.countdown + ConfigCache.getInstance().translate("after_seconds_resend"));
               activity.sendCodeButton.setEnabled(false);
               activity.sendCodeButton.setTextColor(ColorCache.getInstance().parseColor("#A8A8A8"));
            }
            break;
         case 2:
            if(activity.sendCodeButton != null && activity.amountInput != null) {
               activity.sendCodeButton.setClickable(true);
               activity.sendCodeButton.setText(ConfigCache.getInstance().translate("resend_verify_code"));
               activity.sendCodeButton.setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
               activity.sendCodeButton.setEnabled(true);
               // Putting 60 back marks the countdown as idle, because RechargeTextWatcher only
               // updates the send button while countdown equals 60.
               activity.countdown = 60;
               activity.pendingRequest = false;
               activity.amountInput.setEnabled(true);
               activity.clearAmountButton.setVisibility(View.VISIBLE);
            }
            break;
         default:
            break;
         }
         super.handleMessage(msg);
      } catch (Exception e) {
         // An exception from the views or caches is logged with the activity's lastMessage instead
         // of being rethrown out of the message loop.
         Logger.error(activity.lastMessage, "handleMessage has error:" + e.getMessage());
      }

   }

   final RechargeAct activity;
}
