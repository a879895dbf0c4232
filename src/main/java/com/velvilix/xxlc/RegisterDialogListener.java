/*
 * Dialog callback for RegisterAct. Cancelling calls goBack, and confirming does nothing.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.ActionCallback;

class RegisterDialogListener implements ActionCallback {
   RegisterDialogListener(RegisterAct activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel() {
      activity.goBack();
   }

   @Override
   public void onConfirm() {
   }

   final RegisterAct activity;
}
