/*
 * Callback pair for the user choosing confirm or cancel.
 */
package com.velvilix.cusview;

public interface ConfirmCancelCallback {

	public void onConfirm();

	public void onCancel();
}
