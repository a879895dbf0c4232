/*
 * Single-action callback that opens VerifyAuthAct from the investment activity and applies a
 * custom transition.
 */
package com.velvilix.xxlc;

class InvesmentVerifyCallback implements com.velvilix.cusview.SingleActionCallback {
    final InvesmentAct activity;

    InvesmentVerifyCallback(InvesmentAct act) {
        this.activity = act;
    }

    @Override
    public void onAction() {
        com.velvilix.util.IntentUtil.startActivity(this.activity, VerifyAuthAct.class);
        this.activity.overridePendingTransition(2130968597, 2130968582);
    }
}
