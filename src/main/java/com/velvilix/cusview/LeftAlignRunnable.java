/*
 * Sets a TextView's gravity from its line count: LEFT when the text wraps to more than one line,
 * CENTER otherwise.
 */
package com.velvilix.cusview;

import android.view.Gravity;
import android.widget.TextView;

final class LeftAlignRunnable implements Runnable {
    final TextView textView;

    LeftAlignRunnable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void run() {
        // Before layout, getLineCount returns 0, so the text is centred.
        if (this.textView.getLineCount() > 1) {
            this.textView.setGravity(Gravity.LEFT);
        } else {
            this.textView.setGravity(Gravity.CENTER);
        }
    }
}
