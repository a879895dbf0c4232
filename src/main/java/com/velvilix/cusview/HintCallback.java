package com.velvilix.cusview;

/**
 * Hint show, hide and timeout notifications.
 */
public interface HintCallback {

	public void onShow();

	public void onHide();

	public void onTimeout();
}
