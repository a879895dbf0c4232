/*
 * Shows SetTradePwdAct's guide from its guideModels on click, and does nothing while guideModels
 * is null.
 */
package com.velvilix.xxlc;

import android.view.View;

class SetTradePwdClickListener implements View.OnClickListener {
   SetTradePwdClickListener(SetTradePwdAct activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      if(activity.guideModels != null) {
         activity.showGuide(activity.guideModels);
      }

   }

   final SetTradePwdAct activity;
}
