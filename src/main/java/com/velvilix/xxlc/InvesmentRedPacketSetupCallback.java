/*
 * Finish listener that makes the shared red-packet dialog cancelable and then wires one view of
 * the sent dialog to InvesmentRedPacketCloseListener.
 */
package com.velvilix.xxlc;

import android.app.Dialog;

import com.velvilix.cusview.FinishListener;
import com.velvilix.util.RedPacketDialogs;

class InvesmentRedPacketSetupCallback implements FinishListener {
    final InvesmentSuccessAct activity;

    InvesmentRedPacketSetupCallback(InvesmentSuccessAct act) {
        this.activity = act;
    }

    @Override
    public void onFinish() {
        RedPacketDialogs.getInstance().setDialogCancelable(true);
        Dialog dialog = RedPacketDialogs.getInstance().getSentDialog();
        // If the sent dialog is null it is skipped and no click listener is attached.
        if (dialog != null) {
            dialog.findViewById(2131165410).setOnClickListener(new InvesmentRedPacketCloseListener(this));
        }

    }
}
