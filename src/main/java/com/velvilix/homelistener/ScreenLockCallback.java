package com.velvilix.homelistener;

/**
 * Notified when the screen locks and unlocks.
 */
public interface ScreenLockCallback {
	void onLock();
	void onUnlock();
}
