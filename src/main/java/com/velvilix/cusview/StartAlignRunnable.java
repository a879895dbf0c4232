package com.velvilix.cusview;

import android.widget.TextView;

/**
 * Start-aligns multi-line text and centers single-line text. Run it after layout so line count is
 * known.
 */
public final class StartAlignRunnable implements Runnable {
    final TextView textView;

    public StartAlignRunnable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void run() {
        if (this.textView.getLineCount() > 1) {
            // 8388611 is Gravity.START. 17 is Gravity.CENTER.
            this.textView.setGravity(8388611);
        } else {
            this.textView.setGravity(17);
        }
    }
}
