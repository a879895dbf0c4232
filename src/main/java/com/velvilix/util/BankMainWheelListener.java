/*
 * When the bank-name wheel turns, this stores the new row as the dialog's selection and moves the
 * limit wheel to the same row, keeping the two columns aligned.
 */
package com.velvilix.util;

import com.library.wheel.WheelView;

class BankMainWheelListener implements com.library.wheel.OnWheelChangedListener {
    final BankPickerDialog owner;

    BankMainWheelListener(BankPickerDialog bankPickerDialog) {
        this.owner = bankPickerDialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        this.owner.selectedIndex = newValue;
        this.owner.limitWheel.setCurrentItem(newValue);
    }
}
