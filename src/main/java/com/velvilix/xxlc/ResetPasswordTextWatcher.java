/*
 * Recomputes ResetPasswordAct's form after each text change. It stores the trimmed new and
 * confirmation passwords and shows the focused field's clear icon only when that field is
 * non-empty. Submit is enabled once both passwords are 6 characters or longer.
 */
package com.velvilix.xxlc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velvilix.util.FormatUtils;

class ResetPasswordTextWatcher implements TextWatcher {
   ResetPasswordTextWatcher(ResetPasswordAct activity) {
      this.activity = activity;
   }

   public void afterTextChanged(Editable s) {
      activity.newPassword = activity.newPasswordInput.getText().toString().trim();
      activity.confirmPassword = activity.confirmPasswordInput.getText().toString().trim();
      // focusedField 1 is the new-password field and 2 is the confirmation field. Any other value
      // updates no clear icon.
      if(activity.focusedField == 1) {
         if(FormatUtils.isEmpty(activity.newPassword)) {
            activity.clearNewPasswordIcon.setVisibility(View.GONE);
         } else {
            activity.clearNewPasswordIcon.setVisibility(View.VISIBLE);
         }
      }

      if(activity.focusedField == 2) {
         if(FormatUtils.isEmpty(activity.confirmPassword)) {
            activity.clearConfirmPasswordIcon.setVisibility(View.GONE);
         } else {
            activity.clearConfirmPasswordIcon.setVisibility(View.VISIBLE);
         }
      }

      // Length alone decides here. For example, 5 and 6 characters keep submit disabled, while 6
      // and 8 characters enable it.
      if(activity.newPassword.length() >= 6 && activity.confirmPassword.length() >= 6) {
         activity.submitButton.setClickable(true);
         activity.submitButton.setBackgroundResource(2130837759);
      } else {
         activity.submitButton.setClickable(false);
         activity.submitButton.setBackgroundResource(2130837758);
      }

   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   final ResetPasswordAct activity;
}
