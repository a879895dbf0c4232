/*
 * Exit-dialog callback on the verification-code screen: cancel closes the screen through goBack,
 * and confirm does nothing, so the user stays on the screen.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.ActionCallback;

class VerifyCodeExitListener implements ActionCallback {
    final InputVerifyCodeAct activity;

    VerifyCodeExitListener(InputVerifyCodeAct activity) {
        this.activity=activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        activity.goBack();
    }
}
