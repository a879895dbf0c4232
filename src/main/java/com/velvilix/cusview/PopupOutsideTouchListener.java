/*
 * Dismisses the SharePopupWindow when a touch is released above the top of its pop_layout, inside
 * the popup's root view.
 */
package com.velvilix.cusview;

import android.view.MotionEvent;
import android.view.View;

import com.velvilix.xxlc.R;

class PopupOutsideTouchListener implements View.OnTouchListener {
    final SharePopupWindow popup;

    PopupOutsideTouchListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reads contentView on every touch, so this throws once clearReferences has set it to
        // null.
        int height = this.popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // Action 1 is MotionEvent.ACTION_UP. The event is consumed whatever its type or position.
        if (event.getAction() == 1 && y < height) {
            this.popup.dismiss();
        }
        return true;
    }
}
