package com.velvilix.cusview;

import android.view.View;

/**
 * After the optional callback, it dismisses the shared static ConfirmDialog.currentDialog rather than a
 * dialog of its own.
 */
final class SingleActionClickListener implements View.OnClickListener {
    final SingleActionCallback callback;

    SingleActionClickListener(SingleActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (this.callback != null) {
            this.callback.onAction();
        }
        ConfirmDialog.currentDialog.dismiss();
    }
}
