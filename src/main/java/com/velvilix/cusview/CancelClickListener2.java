/*
 * Click listener for a dialog's cancel button: it calls onCancel only when a callback was given,
 * then always dismisses the dialog, so a null callback still closes it.
 */
package com.velvilix.cusview;

import android.app.AlertDialog;
import android.view.View;

final class CancelClickListener2 implements android.view.View.OnClickListener {
    final ActionCallback callback;
    final AlertDialog dialog;

    CancelClickListener2(ActionCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (callback != null)
            callback.onCancel();

        dialog.dismiss();
    }
}
