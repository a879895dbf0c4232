/*
 * On each click, looks up the container and target views by resource id and passes them to
 * ViewUtils.addAutoScroll, so the ids are resolved at click time.
 */
package com.velvilix.util;

import android.app.Activity;
import android.view.View;

final class ScrollClickListener implements View.OnClickListener {
    final Activity activity;
    final int resid;
    final int parentResId;

    ScrollClickListener(final Activity activity, final int parentResId, final int resid) {
        this.activity = activity;
        this.resid = resid;
        this.parentResId = parentResId;
    }

    public void onClick(final View v) {
        ViewUtils.addAutoScroll(activity.findViewById(parentResId), activity.findViewById(resid));
    }
}
