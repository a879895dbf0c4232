/*
 * Dialog callback for SetPaymentPwdAct with the roles reversed from the other dialog callbacks
 * here: confirming calls goBack and cancelling does nothing.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.ActionCallback;

class SetPaymentPwdDialogListener implements ActionCallback {
   SetPaymentPwdDialogListener(SetPaymentPwdAct activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onConfirm() {
      activity.goBack();
   }

   final SetPaymentPwdAct activity;
}
