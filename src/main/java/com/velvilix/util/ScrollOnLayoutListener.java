/*
 * Global-layout listener that scrolls a container just far enough for a target view's bottom edge
 * to reach the bottom of the window's visible display frame.
 */
package com.velvilix.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View parent;
    final View edittext;

    ScrollOnLayoutListener(final View parent, final View edittext) {
        this.parent = parent;
        this.edittext = edittext;
    }

    public void onGlobalLayout() {
        final Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        final View view = parent;
        view.getWindowVisibleDisplayFrame(r);

        int heightDiff = view.getRootView().getHeight() - r.bottom;
        final int[] locations = new int[2];
        edittext.getLocationInWindow(locations);

        // Overshoot in window pixels: with the field's top at 900, height 100 and visible bottom
        // 800 it is 200, and scrollTo sets that as an absolute offset. A field that already fits
        // causes no scroll.
        final int scrollYPosition = locations[1] + edittext.getHeight() - r.bottom;
        if (scrollYPosition > 0) {
            view.scrollTo(0, scrollYPosition);
        }
    }
}
