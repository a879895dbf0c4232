/*
 * Listener that the red-package popup calls for its confirm and cancel taps.
 */
package com.velvilix.cusview;

public interface PopupActionListener {

	public void onConfirm();

	public void onCancel();
}
