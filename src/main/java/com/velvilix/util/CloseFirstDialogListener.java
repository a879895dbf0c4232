/*
 * Dismisses the owner's sentDialog on click, but only while it is showing and after the owner's
 * dismissed flag has been set by one of the StopListener tasks in onStop.
 */
package com.velvilix.util;

import android.view.View;

class CloseFirstDialogListener implements View.OnClickListener {
    final RedPacketDialogs owner;

    CloseFirstDialogListener(RedPacketDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.sentDialog != null && this.owner.sentDialog.isShowing() && this.owner.dismissed) {
            this.owner.sentDialog.dismiss();
        }
    }
}
