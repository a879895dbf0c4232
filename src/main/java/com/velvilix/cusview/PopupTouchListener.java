/*
 * Consumes every touch on the popup's root view and, when a finger lifts above the top or below
 * the bottom of the view with id pw, dismisses the popup; the horizontal position is not checked.
 */
package com.velvilix.cusview;

import android.view.MotionEvent;
import android.view.View;

import com.velvilix.xxlc.R;

class PopupTouchListener implements View.OnTouchListener {

    final GuidePopWindow popup;

    PopupTouchListener(GuidePopWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = popup.rootView.findViewById(R.id.pw).getTop();
        int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height || y > popup.rootView.findViewById(R.id.pw).getBottom() ) {
                popup.dismiss();
            }
        }
        return true;
    }
}
