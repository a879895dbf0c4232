/*
 * Dialog callback for SettingAct. Confirming opens FindPasswordAct with an updatePw extra and a
 * transition animation, and cancelling does nothing.
 */
package com.velvilix.xxlc;

import android.os.Bundle;

import com.velvilix.cusview.ActionCallback;
import com.velvilix.util.BundleFactory;
import com.velvilix.util.IntentUtil;

class SettingFindPwdListener implements ActionCallback {
   SettingFindPwdListener(SettingAct activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onConfirm() {
      Bundle bundle = BundleFactory.newBundle();
      // The key and the value are both the string "updatePw".
      bundle.putString("updatePw", "updatePw");
      IntentUtil.startActivityWithBundle(activity, bundle, FindPasswordAct.class);
      activity.overridePendingTransition(2130968609, 2130968582);
   }

   final SettingAct activity;
}
