/*
 * Runnable whose only work is closing the dialog managed by InputDialogHelper.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.InputDialogHelper;

class DismissLoadingRunnable implements Runnable {
    final InvesmentAct activity;

    DismissLoadingRunnable(InvesmentAct activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        InputDialogHelper.dismiss();
    }
}
