/*
 * Pins RechargeAct's securityText near the bottom of the screen. The text is full width and
 * centered horizontally, with a top margin of screen height minus 35dp and a bottom margin of
 * 20dp.
 */
package com.velvilix.xxlc;

import android.view.Gravity;
import android.widget.RelativeLayout;

import com.velvilix.util.DensityUtil;

class RechargeLayoutRunnable implements Runnable {
   RechargeLayoutRunnable(RechargeAct activity) {
      this.activity = activity;
   }

   public void run() {
      int height = DensityUtil.getScreenHeight(activity.activity);
      int tempHeight = height - DensityUtil.dip2px(activity.activity, 35.0F);
      // -1 and -2 are LayoutParams.MATCH_PARENT for width and WRAP_CONTENT for height.
      RelativeLayout.LayoutParams securityParam = new RelativeLayout.LayoutParams(-1, -2);
      securityParam.setMargins(0, tempHeight, 0, DensityUtil.dip2px(activity.activity, 20.0F));
      activity.securityText.setGravity(Gravity.CENTER_HORIZONTAL);
      activity.securityText.setLayoutParams(securityParam);
   }

   final RechargeAct activity;
}
