/*
 * Share sheet callback for the web view screen that calls setWindowAlpha(0) on dismiss and does
 * nothing on share.
 */
package com.velvilix.xxlc;

import android.view.View;

class WebviewCloseCallback implements com.velvilix.cusview.ShareCallback {
    final ActivityWebviewAct activity;

    WebviewCloseCallback(ActivityWebviewAct act) {
        this.activity = act;
    }

    @Override
    public void onDismiss() {
        this.activity.setWindowAlpha(0);
    }

    @Override
    public void onShare(View view) {
    }
}
