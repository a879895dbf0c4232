/*
 * Clears RegisterAct's guideView reference whether the guide is confirmed or cancelled, so the
 * field does not keep a closed view.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.ConfirmCancelCallback;

class RegisterDismissListener implements ConfirmCancelCallback {
   RegisterDismissListener(RegisterAct activity) {
      this.activity = activity;
   }

   @Override
   public void onConfirm() {
      activity.guideView = null;
   }

   @Override
   public void onCancel() {
      activity.guideView = null;
   }

   final RegisterAct activity;
}
