/*
 * Clears the card number, bank label and phone fields of the ID-auth form and hides the card clear
 * icon.
 */
package com.velvilix.xxlc;

import android.view.View;

import com.velvilix.cusview.SingleActionCallback;

class ClearFormListener implements SingleActionCallback {
    final IDAuthAct activity;

    ClearFormListener(IDAuthAct activity) {
        this.activity=activity;
    }

    @Override
    public void onAction() {
        activity.cardNumberEdit.setText("");
        activity.bankButton.setText("");
        activity.phoneEdit.setText("");
        activity.cardClearIcon.setVisibility(View.GONE);
    }
}
