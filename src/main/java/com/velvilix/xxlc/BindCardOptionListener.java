/*
 * Dialog callback on the investment screen: the confirm action opens the bind-card screen with a
 * slide-in transition, and cancel does nothing.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.ActionCallback;
import com.velvilix.util.IntentUtil;

class BindCardOptionListener implements ActionCallback {
    final InvesmentAct activity;
    BindCardOptionListener(InvesmentAct activity) {
        this.activity=activity;
    }

    @Override
    public void onConfirm() {
        IntentUtil.startActivity(activity, BindCardAct.class);
        activity.overridePendingTransition(R.anim.activity_slide_in_to_left, R.anim.activity_scale_out);//界面跳转动画
    }

    @Override
    public void onCancel() {

    }
}
