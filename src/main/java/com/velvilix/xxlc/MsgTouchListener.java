/*
 * Touch listener for the message type popup. Every touch resets the menu icon to closed. An
 * outside touch also dismisses the popup through the activity and is reported as consumed, while
 * other events return false.
 */
package com.velvilix.xxlc;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class MsgTouchListener implements View.OnTouchListener {
    final MsgAct activity;

    MsgTouchListener(MsgAct act) {
        this.activity = act;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.setMenuIconClosed();
        boolean handled = false;
        // 4 = touch outside the popup
        if (event.getAction() == 4) {
            this.activity.dismissPopup(this.activity.popup);
            handled = true;
        }

        return handled;
    }
}
