package com.velvilix.cusview;

import android.view.Gravity;
import android.widget.TextView;

/**
 * Same behavior as StartAlignRunnable: START for multi-line text, CENTER for single-line text.
 */
final class StartAlignRunnableAlt implements Runnable {
    final TextView textView;

    StartAlignRunnableAlt(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void run() {
        if (this.textView.getLineCount() > 1) {
            this.textView.setGravity(Gravity.START);
        } else {
            this.textView.setGravity(Gravity.CENTER);
        }
    }
}
