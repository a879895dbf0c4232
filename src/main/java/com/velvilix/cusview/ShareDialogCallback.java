package com.velvilix.cusview;

import android.view.View;

/**
 * Called before a share starts.
 */
public interface ShareDialogCallback {
    void onShare(View view);
}
