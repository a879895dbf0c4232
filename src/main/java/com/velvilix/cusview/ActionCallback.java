/*
 * Two-outcome callback that CancelDialogListener and ConfirmDialogListener invoke before
 * dismissing.
 */
package com.velvilix.cusview;

public interface ActionCallback {
    void onCancel();

    void onConfirm();
}
