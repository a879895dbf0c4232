/*
 * Handler for the investment success screen. Message 1 shows the animated congratulations
 * red-packet dialog with the order's red-packet amount as text, its type, and
 * InvesmentRedPacketCallback to run on finish. Other codes are ignored.
 */
package com.velvilix.xxlc;

import android.os.Handler;
import android.os.Message;

import com.velvilix.util.RedPacketDialogs;

class InvesmentSuccessHandler extends Handler {
    final InvesmentSuccessAct activity;

    InvesmentSuccessHandler(InvesmentSuccessAct act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 1:
                RedPacketDialogs.getInstance().showCongratsWithAnimation(this.activity, new InvesmentRedPacketCallback(this), this.activity.paymentOrder.getRedPacket().getAmount() + "", this.activity.paymentOrder.getRedPacket().getType());
            default:
        }
    }
}
