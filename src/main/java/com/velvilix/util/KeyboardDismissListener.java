/*
 * Reports to NumberKeyboard's callback that the keypad became inactive each time its popup is
 * dismissed, whether by the done key, by focus loss or by release().
 */
package com.velvilix.util;

import android.widget.PopupWindow;

class KeyboardDismissListener implements PopupWindow.OnDismissListener {
	final NumberKeyboard owner;

	KeyboardDismissListener(NumberKeyboard owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		if (owner.keyboardListener != null) {
			owner.keyboardListener.onActiveChanged(false);
		}
	}
}
