/*
 * Dialog callback for RechargeAct. Cancelling calls goBack, and confirming opens BindCardAct with
 * the given enter and exit animations.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.ActionCallback;
import com.velvilix.util.IntentUtil;

class RechargeBindCardListener implements ActionCallback {
   RechargeBindCardListener(RechargeAct activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel() {
      activity.goBack();
   }

   @Override
   public void onConfirm() {
      IntentUtil.startActivity(activity, BindCardAct.class);
      // This has to come right after the start call for the animations to apply to that
      // transition.
      activity.overridePendingTransition(2130968597, 2130968582);
   }

   final RechargeAct activity;
}
