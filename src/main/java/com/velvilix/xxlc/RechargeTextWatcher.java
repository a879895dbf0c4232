/*
 * Re-evaluates RechargeAct's form after each text change. It copies the trimmed amount and SMS
 * code into the activity and cuts extra decimals from the amount. It then sets the send-code
 * button, the focused field's clear button and the recharge button from the current values.
 */
package com.velvilix.xxlc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velvilix.util.ColorCache;

class RechargeTextWatcher implements TextWatcher {
   RechargeTextWatcher(RechargeAct activity) {
      this.activity = activity;
   }

   public void afterTextChanged(Editable s) {
      activity.amount = activity.amountInput.getText().toString().trim();
      activity.smsCode = activity.codeInput.getText().toString().trim();
      // A countdown of 60 means none is running. While one is running, the send button is left to
      // CountdownHandler.
      if(activity.countdown == 60) {
         if(activity.amount.length() > 0 && !".".equals(activity.amount)) {
            if(activity.amount.contains(".")) {
               int len = activity.amount.indexOf(".");
               // keep at most two decimal places
               if(len + 3 < activity.amount.length()) {
                  activity.amount = activity.amount.substring(0, len + 3);
                  activity.amountInput.setText(activity.amount);
                  activity.amountInput.setSelection(activity.amount.length());
               }
            }

            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton.setTextColor(ColorCache.getInstance().parseColor("#E53D3A"));
         } else {
            activity.sendCodeButton.setTextColor(ColorCache.getInstance().parseColor("#A8A8A8"));
         }
      }

      // Only the focused field's clear button is updated: 1 is the amount field and 2 is the code
      // field. Any other value touches neither.
      if(activity.focusedField == 1) {
         if(activity.amount.length() > 0) {
            activity.clearAmountButton.setVisibility(View.VISIBLE);
         } else {
            activity.clearAmountButton.setVisibility(View.GONE);
         }
      } else if(activity.focusedField == 2) {
         if(activity.smsCode.length() > 0) {
            activity.clearCodeButton.setVisibility(View.VISIBLE);
         } else {
            activity.clearCodeButton.setVisibility(View.GONE);
         }
      }

      if(activity.amount.length() > 0 && activity.smsCode.length() > 0) {
         activity.rechargeButton.setClickable(true);
         // The background depends on whether sentAmounts holds a key equal to the current trimmed
         // amount string.
         if(activity.sentAmounts.containsKey(activity.amount)) {
            activity.rechargeButton.setBackgroundResource(2130837526);
         } else {
            activity.rechargeButton.setBackgroundResource(2130837758);
         }
      } else {
         activity.rechargeButton.setClickable(false);
         activity.rechargeButton.setBackgroundResource(2130837758);
      }

   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   final RechargeAct activity;
}
