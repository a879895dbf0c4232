package com.velvilix.util;

import com.library.wheel.WheelView;

/**
 * When the bank wheel changes, records the new index and moves the limit wheel to match.
 */
class BankMainWheelListener implements com.library.wheel.d {
    final BankPickerDialog owner;

    BankMainWheelListener(BankPickerDialog bankPickerDialog) {
        this.owner = bankPickerDialog;
    }

    @Override
    public void a(WheelView wheelView, int n, int n2) {
        this.owner.selectedIndex = n2;
        this.owner.limitWheel.setCurrentItem(n2);
    }
}
