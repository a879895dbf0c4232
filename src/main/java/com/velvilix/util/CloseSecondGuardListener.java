/*
 * Same checks as the other redPacketDialog close listener, testing the dismissed flag first, so
 * clicks before any stop task has run are ignored.
 */
package com.velvilix.util;

import android.view.View;

class CloseSecondGuardListener implements View.OnClickListener {
    final RedPacketDialogs owner;

    CloseSecondGuardListener(RedPacketDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.dismissed && this.owner.redPacketDialog != null && this.owner.redPacketDialog.isShowing()) {
            this.owner.redPacketDialog.dismiss();
        }
    }
}
