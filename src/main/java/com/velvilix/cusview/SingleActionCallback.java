package com.velvilix.cusview;

/**
 * Single-button callback run by SingleActionClickListener before it dismisses the current dialog.
 */
public interface SingleActionCallback {
    void onAction();
}
