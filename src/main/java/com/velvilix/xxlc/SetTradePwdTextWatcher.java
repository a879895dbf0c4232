/*
 * Recomputes SetTradePwdAct's form after each text change. It stores the trimmed password and
 * confirmation, and shows the focused field's clear icon only when that field is non-empty. Submit
 * is enabled only when both values are exactly 6 characters.
 */
package com.velvilix.xxlc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velvilix.util.FormatUtils;

class SetTradePwdTextWatcher implements TextWatcher {
   SetTradePwdTextWatcher(SetTradePwdAct activity) {
      this.activity = activity;
   }

   public void afterTextChanged(Editable s) {
      activity.pwd = activity.pwdInput.getText().toString().trim();
      activity.confirmPwd = activity.confirmInput.getText().toString().trim();
      // focusedField 1 is the password field and 2 is the confirmation field.
      if(activity.focusedField == 1) {
         if(FormatUtils.isEmpty(activity.pwd)) {
            activity.clearPwdIcon.setVisibility(View.GONE);
         } else {
            activity.clearPwdIcon.setVisibility(View.VISIBLE);
         }
      }

      if(activity.focusedField == 2) {
         if(FormatUtils.isEmpty(activity.confirmPwd)) {
            activity.clearConfirmIcon.setVisibility(View.GONE);
         } else {
            activity.clearConfirmIcon.setVisibility(View.VISIBLE);
         }
      }

      // The length must be exact. For example, 5 and 6 characters keep submit disabled, and the
      // two values are not compared.
      if(activity.pwd.length() == 6 && activity.confirmPwd.length() == 6) {
         activity.submitButton.setClickable(true);
         activity.submitButton.setBackgroundResource(2130837526);
      } else {
         activity.submitButton.setClickable(false);
         activity.submitButton.setBackgroundResource(2130837758);
      }

   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   final SetTradePwdAct activity;
}
