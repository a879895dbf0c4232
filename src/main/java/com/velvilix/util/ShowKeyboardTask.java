/*
 * Runnable that NumberKeyboard.onFocusChange posts with a delay to show the keypad popup.
 */
package com.velvilix.util;

class ShowKeyboardTask implements Runnable {
	final NumberKeyboard owner;

	ShowKeyboardTask(NumberKeyboard owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.showKeyboardPopup();
	}
}
