/*
 * Ties RegisterAct's pull-to-refresh mode to its popup. Showing or timing out disables pulling and
 * opens the popup. Hiding re-enables pulling in both directions and dismisses guidePopup if it is
 * showing.
 */
package com.velvilix.xxlc;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.velvilix.cusview.HintCallback;

class RegisterRefreshListener implements HintCallback {
   RegisterRefreshListener(RegisterAct activity) {
      this.activity = activity;
   }

   @Override
   public void onShow() {
      activity.scrollView.setMode(Mode.DISABLED);
      activity.showPopupWindow();
   }

   @Override
   public void onHide() {
      activity.scrollView.setMode(Mode.BOTH);
      if(activity.guidePopup != null && activity.guidePopup.isShowing()) {
         activity.guidePopup.dismiss();
      }

   }

   @Override
   public void onTimeout() {
      activity.scrollView.setMode(Mode.DISABLED);
      activity.showPopupWindow();
   }

   final RegisterAct activity;
}
