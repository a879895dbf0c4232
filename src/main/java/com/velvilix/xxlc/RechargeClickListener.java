/*
 * Shows RechargeAct's guide from its guideModels on click, and does nothing while guideModels is
 * null.
 */
package com.velvilix.xxlc;

import android.view.View;

class RechargeClickListener implements View.OnClickListener {
   RechargeClickListener(RechargeAct activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      if(activity.guideModels != null) {
         activity.showGuide(activity.guideModels);
      }

   }

   final RechargeAct activity;
}
