package com.velvilix.util;

import android.app.Activity;
import android.view.View;

final class DeferredScrollClickListener implements View.OnClickListener {
    final Activity activity;
    final int resid;
    final int parentResId;

    DeferredScrollClickListener(final Activity activity, final int parentResId, final int resid) {
        this.activity = activity;
        this.resid = resid;
        this.parentResId = parentResId;
    }

    /**
     * Same as ScrollClickListener: resolves both views on each click and adds a new layout
     * listener.
     */
    public void onClick(final View v) {
        ViewUtils.addAutoScroll(activity.findViewById(parentResId), activity.findViewById(resid));
    }
}
