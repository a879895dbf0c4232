/*
 * Clears RechargeAct's guidePopup reference whether the guide is confirmed or cancelled, so the
 * field does not keep a closed popup.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.ConfirmCancelCallback;

class RechargeDismissListener implements ConfirmCancelCallback {
   RechargeDismissListener(RechargeAct activity) {
      this.activity = activity;
   }

   @Override
   public void onConfirm() {
      activity.guidePopup = null;
   }

   @Override
   public void onCancel() {
      activity.guidePopup = null;
   }

   final RechargeAct activity;
}
