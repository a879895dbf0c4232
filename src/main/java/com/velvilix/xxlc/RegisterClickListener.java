/*
 * Shows RegisterAct's guide on click, passing null instead of any guide models.
 */
package com.velvilix.xxlc;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
   RegisterClickListener(RegisterAct activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      activity.showGuide(null);
   }

   final RegisterAct activity;
}
