package com.velvilix.cusview;

import android.app.AlertDialog;
import android.view.View;

/**
 * Calls onConfirm, not onCancel, when a callback is set, then always dismisses the dialog.
 */
final class DismissDialogListener implements View.OnClickListener {
    final ActionCallback callback;
    final AlertDialog dialog;

    DismissDialogListener(ActionCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.callback != null) {
            this.callback.onConfirm();
        }
        this.dialog.dismiss();
    }
}
