/*
 * Sets a TextView's gravity from its line count: START, which follows layout direction, for
 * multi-line text, and CENTER for a single line.
 */
package com.velvilix.cusview;

import android.view.Gravity;
import android.widget.TextView;

public final class StartAlignRunnable implements Runnable {
    final TextView textView;

    public StartAlignRunnable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void run() {
        // Before layout, getLineCount returns 0, so the text is centred.
        if (this.textView.getLineCount() > 1) {
            this.textView.setGravity(Gravity.START);
        } else {
            this.textView.setGravity(Gravity.CENTER);
        }
    }
}
