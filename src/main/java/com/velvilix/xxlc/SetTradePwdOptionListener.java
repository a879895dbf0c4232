/*
 * Dialog callback on the investment screen: confirm opens the set-trade-password screen with a
 * slide-in transition, and cancel does nothing.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.ActionCallback;
import com.velvilix.util.IntentUtil;

/**
 * 投资密码弹窗监听
 */
class SetTradePwdOptionListener implements ActionCallback {
    final InvesmentAct activity;

    SetTradePwdOptionListener(InvesmentAct activity) {
        this.activity=activity;
    }

    @Override
    public void onConfirm() {
        IntentUtil.startActivity(activity, SetTradePwdAct.class);
        activity.overridePendingTransition(R.anim.activity_slide_in_to_left, R.anim.activity_scale_out);
    }

    @Override
    public void onCancel() {
    }
}
