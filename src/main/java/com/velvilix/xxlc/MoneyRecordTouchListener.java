/*
 * Touch listener for the money record type popup. Every touch resets the filter arrow's
 * background, and a touch outside dismisses the popup if it is showing.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class MoneyRecordTouchListener implements View.OnTouchListener {
    final MoneyRecordAct activity;

    MoneyRecordTouchListener(MoneyRecordAct act) {
        this.activity = act;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.filterArrow.setBackgroundResource(2130837667);
        boolean handled = false;
        // 4 = touch outside the popup
        if (event.getAction() == 4) {
            if (this.activity.typePopup != null && this.activity.typePopup.isShowing()) {
                this.activity.typePopup.dismiss();
            }

            // Only the outside touch is reported as consumed; all other events return false and
            // are passed on.
            handled = true;
        }

        return handled;
    }
}
