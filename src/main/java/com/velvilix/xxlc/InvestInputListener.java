package com.velvilix.xxlc;

import com.velvilix.util.ResultCallback;

/**
 * Receives the entered password values and places the order.
 */
class InvestInputListener implements ResultCallback {
    final InvesmentAct activity;
    InvestInputListener(InvesmentAct activity) {
        this.activity=activity;
    }

    @Override
    public void onInputComplete(String first, String second, String third, String fourth, String fifth) {
        // only the last value is used to place the order
        activity.requestPaymentOrder(fifth);
    }
}
