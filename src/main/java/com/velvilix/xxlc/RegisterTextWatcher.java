/*
 * Keeps RegisterAct's form state current on each text change. While the phone field is focused,
 * onTextChanged inserts spacing into the phone number. afterTextChanged copies the trimmed phone,
 * password and invitation code into the activity and toggles the focused field's clear icon. It
 * also enables the next button and passes the complete phone's digits to EventLogger. Exceptions
 * in afterTextChanged are logged with lastMessage.
 */
package com.velvilix.xxlc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velvilix.analytics.EventLogger;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;

class RegisterTextWatcher implements TextWatcher {
   RegisterTextWatcher(RegisterAct activity) {
      this.activity = activity;
   }

   public void afterTextChanged(Editable s) {
      try {
         activity.phone = activity.phoneEdit.getText().toString().trim();
         activity.password = activity.passwordEdit.getText().toString().trim();
         activity.invitationCode = activity.inviteCodeEdit.getText().toString().trim();
         // focusedField chooses which clear icon to update: 1 is the phone field, 2 the password
         // and 3 the invitation code.
         if(activity.focusedField == 1) {
            if(FormatUtils.isEmpty(activity.phone)) {
               activity.phoneClearIcon.setVisibility(View.GONE);
            } else {
               activity.phoneClearIcon.setVisibility(View.VISIBLE);
            }
         }

         if(activity.focusedField == 2) {
            if(FormatUtils.isEmpty(activity.password)) {
               activity.passwordClearIcon.setVisibility(View.GONE);
            } else {
               activity.passwordClearIcon.setVisibility(View.VISIBLE);
            }
         }

         if(activity.focusedField == 3) {
            if(FormatUtils.isEmpty(activity.invitationCode)) {
               activity.inviteCodeClearIcon.setVisibility(View.GONE);
            } else {
               activity.inviteCodeClearIcon.setVisibility(View.VISIBLE);
            }
         }

         // 13 characters: an 11-digit phone number with two separating spaces
         if(activity.password.length() >= 6 && activity.phone.length() == 13) {
            activity.nextButton.setClickable(true);
            activity.nextButton.setBackgroundResource(2130837526);
         } else {
            activity.nextButton.setClickable(false);
            activity.nextButton.setBackgroundResource(2130837758);
         }

         // This logs on every change that leaves the phone at 13 characters, with spaces removed,
         // so "123 4567 8901" is passed as "12345678901".
         if(activity.phone != null && activity.phone.length() == 13) {
            String digits = activity.phone.replace(" ", "");
            EventLogger.getInstance().logPhone(digits);
         }
      } catch (Exception e) {
         Logger.error(activity.lastMessage, "afterTextChanged has error:" + e.getMessage());
      }

   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {
      if(activity.focusedField == 1) {
         // Each change attaches a new DeleteKeyListener that replaces the previous one. The
         // watcher itself goes to the spacing helper.
         activity.phoneEdit.setOnKeyListener(new DeleteKeyListener(this));
         FormatUtils.formatPhoneSpacing(s, start, before, count, activity.phoneEdit, this);
      }

   }

   /**
    * Set to true by DeleteKeyListener on a delete key press. Nothing in this class resets it.
    */
   boolean deleteKeyPressed;
   final RegisterAct activity;

}
