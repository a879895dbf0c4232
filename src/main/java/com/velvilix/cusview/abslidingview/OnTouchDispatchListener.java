/*
 * TouchHandler passes each touch event it sees here, if set.
 */
package com.velvilix.cusview.abslidingview;

import android.view.MotionEvent;

public interface OnTouchDispatchListener {
    public void onTouchDispatched(MotionEvent event);
}
