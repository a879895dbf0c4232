/*
 * Keeps RechargeAct in step with two broadcast actions. The reset action clears both inputs and
 * stops any running countdown by clearing pendingRequest. It also restores the send button, sets
 * countdown back to 60 and hides limitLayout. The wallet-update action stores the new balance and
 * shows it in balanceText. Any other action is ignored, and any exception is logged with the
 * activity's lastMessage.
 */
package com.velvilix.xxlc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velvilix.util.AmountCalculator;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;

class RechargeReceiver extends BroadcastReceiver {
   RechargeReceiver(RechargeAct activity) {
      this.activity = activity;
   }

   public void onReceive(Context context, Intent intent) {
      try {
         if("com.velvilix.xxlc.recharge.reset".equals(intent.getAction())) {
            activity.amountInput.setEnabled(true);
            activity.amountInput.setText("");
            activity.codeInput.setText("");
            // CountdownThread2 leaves its loop once this is false, so the reset also ends a
            // countdown in progress.
            activity.pendingRequest = false;
            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton.setText(ConfigCache.getInstance().translate("resend_verify_code"));
            activity.sendCodeButton.setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
            activity.sendCodeButton.setEnabled(true);
            activity.countdown = 60;
            activity.limitLayout.setVisibility(View.GONE);
         } else if("com.velvilix.xxlc.update.wallet".equals(intent.getAction())) {
            // A wallet value that FormatUtils treats as empty leaves both the stored balance and
            // the label unchanged.
            if(FormatUtils.isNotEmpty(intent.getExtras().getString("wallet"))) {
               activity.balance = intent.getExtras().getString("wallet");
               // Only the exact string "0" goes through AmountCalculator.fenToYuan. Any other
               // value is shown exactly as received.
               if("0".equals(activity.balance)) {
                  activity.balanceText.setText(ConfigCache.getInstance().translate("remainingMoney"), "" + AmountCalculator.fenToYuan(activity.balance));
               } else {
                  activity.balanceText.setText(ConfigCache.getInstance().translate("remainingMoney"), activity.balance);
               }
            }

         }
      } catch (Exception e) {
         Logger.error(activity.lastMessage, "onReceive has error:" + e.getMessage());
      }

   }

   final RechargeAct activity;
}
