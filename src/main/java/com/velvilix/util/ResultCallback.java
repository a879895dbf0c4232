package com.velvilix.util;

/**
 * Result of the payment-password keypad dialog; the last value is the password entered.
 */
public interface ResultCallback {
	/**
	 * From the pay dialog: order id, amount, bank name, tail number, then password.
	 */
	void onInputComplete(String first, String second, String third, String fourth, String password);
}
