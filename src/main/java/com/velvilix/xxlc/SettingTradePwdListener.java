/*
 * Dialog callback for SettingAct. Confirming opens SetTradePwdAct and then applies the transition
 * animations, and cancelling does nothing.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.ActionCallback;
import com.velvilix.util.IntentUtil;

class SettingTradePwdListener implements ActionCallback {
   SettingTradePwdListener(SettingAct activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onConfirm() {
      IntentUtil.startActivity(activity, SetTradePwdAct.class);
      activity.overridePendingTransition(2130968597, 2130968582);
   }

   final SettingAct activity;
}
