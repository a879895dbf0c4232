/*
 * Dialog callback in which cancel, not confirm, opens VerifyAuthAct from the investment activity
 * with a custom transition; confirm does nothing.
 */
package com.velvilix.xxlc;

class InvesmentVerifyListener implements com.velvilix.cusview.ActionCallback {
    final InvesmentAct activity;

    InvesmentVerifyListener(InvesmentAct act) {
        this.activity = act;
    }

    @Override
    public void onCancel() {
        com.velvilix.util.IntentUtil.startActivity(this.activity, VerifyAuthAct.class);
        this.activity.overridePendingTransition(2130968597, 2130968582);
    }

    @Override
    public void onConfirm() {
    }
}
