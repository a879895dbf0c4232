/*
 * Click handler for a confirm button: it calls onConfirm on the optional ActionCallback, then
 * dismisses the AlertDialog it was built with.
 */
package com.velvilix.cusview;

import android.app.AlertDialog;
import android.view.View;

final class ConfirmDialogListener implements View.OnClickListener {
    final AlertDialog dialog;
    final ActionCallback callback;

    ConfirmDialogListener(ActionCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null callback is allowed, but the dialog must be non-null.
        if (this.callback != null) {
            this.callback.onConfirm();
        }
        this.dialog.dismiss();
    }
}
