/*
 * Click listener set on a view of the sent red-packet dialog; a click calls setInvitePacket on the
 * success activity reached through the setup callback.
 */
package com.velvilix.xxlc;

import android.view.View;

class InvesmentRedPacketCloseListener implements View.OnClickListener {
    final InvesmentRedPacketSetupCallback listener;

    InvesmentRedPacketCloseListener(InvesmentRedPacketSetupCallback setupCallback) {
        this.listener = setupCallback;
    }

    @Override
    public void onClick(View view) {
        this.listener.activity.setInvitePacket();
    }
}
