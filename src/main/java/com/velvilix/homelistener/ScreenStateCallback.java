/*
 * Callback reporting screen on/off changes and active-state changes as booleans.
 */
package com.velvilix.homelistener;

public interface ScreenStateCallback {
	void onStateChanged(boolean screenOn);

	void onActiveChanged(boolean isActive);
}
