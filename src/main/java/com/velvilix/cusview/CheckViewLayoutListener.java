/*
 * Sets the bottom padding of the CheckView's walletText once, after barImage's first layout,
 * scaled to the bar's height.
 */
package com.velvilix.cusview;

import android.view.ViewTreeObserver;

import com.velvilix.util.DensityUtil;

class CheckViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CheckView checkView;

    CheckViewLayoutListener(CheckView checkView) {
        this.checkView = checkView;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so later layout passes don't re-run it.
        checkView.barImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Example: an 84px bar minus 14dp at density 2 (28px) gives (84 - 28) / 5 = 11 by integer
        // division.
        int padding = (checkView.barImage.getHeight() - DensityUtil.dp2px(checkView.context, 14.0f)) / 5;
        checkView.walletText.setPadding(0, 0, 0, padding);
    }
}
