/*
 * Receives the chosen row index from BankPickerDialog when it is confirmed or its outside layer is
 * tapped.
 */
package com.velvilix.util;

public interface SelectionCallback {
    public void onClick(int n);
}
