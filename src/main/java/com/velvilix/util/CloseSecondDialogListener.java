/*
 * Dismisses the owner's redPacketDialog on click, only while it is showing and once the dismissed
 * flag has been set by a StopListener task.
 */
package com.velvilix.util;

import android.view.View;

class CloseSecondDialogListener implements View.OnClickListener {
    final RedPacketDialogs owner;

    CloseSecondDialogListener(RedPacketDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.redPacketDialog != null && this.owner.redPacketDialog.isShowing() && this.owner.dismissed) {
            this.owner.redPacketDialog.dismiss();
        }
    }
}
