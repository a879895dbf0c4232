/*
 * Same checks as the other sentDialog close listener, with the dismissed flag tested first, so
 * nothing happens before a stop task has run.
 */
package com.velvilix.util;

import android.view.View;

class CloseFirstGuardListener implements View.OnClickListener {
    final RedPacketDialogs owner;

    CloseFirstGuardListener(RedPacketDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.dismissed && this.owner.sentDialog != null && this.owner.sentDialog.isShowing()) {
            this.owner.sentDialog.dismiss();
        }
    }
}
