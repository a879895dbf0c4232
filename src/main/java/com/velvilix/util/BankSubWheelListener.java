/*
 * When the limit wheel turns, this stores the new row as the selection and moves the bank-name
 * wheel to match, mirroring the listener on the bank-name wheel.
 */
package com.velvilix.util;

import com.library.wheel.WheelView;

class BankSubWheelListener implements com.library.wheel.OnWheelChangedListener {
    final BankPickerDialog owner;

    BankSubWheelListener(BankPickerDialog bankPickerDialog) {
        this.owner = bankPickerDialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        this.owner.selectedIndex = newValue;
        this.owner.bankWheel.setCurrentItem(newValue);
    }
}
