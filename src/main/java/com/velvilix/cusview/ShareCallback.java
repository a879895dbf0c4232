/*
 * Told of SharePopupWindow's share choice before the share runs, and of its dismissal.
 */
package com.velvilix.cusview;

import android.view.View;

public interface ShareCallback {
    void onDismiss();

    void onShare(View view);
}
