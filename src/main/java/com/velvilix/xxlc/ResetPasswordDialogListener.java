/*
 * Dialog callback for ResetPasswordAct. Cancelling calls goBack, and confirming does nothing.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.ActionCallback;

class ResetPasswordDialogListener implements ActionCallback {
   ResetPasswordDialogListener(ResetPasswordAct activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel() {
      activity.goBack();
   }

   @Override
   public void onConfirm() {
   }

   final ResetPasswordAct activity;
}
