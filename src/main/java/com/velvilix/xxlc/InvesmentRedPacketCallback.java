/*
 * Finish listener given to the congratulations red-packet dialog; when it finishes, the shared
 * RedPacketDialogs dialog becomes cancelable again.
 */
package com.velvilix.xxlc;

import com.velvilix.cusview.FinishListener;
import com.velvilix.util.RedPacketDialogs;

class InvesmentRedPacketCallback implements FinishListener {
    final InvesmentSuccessHandler handler;

    InvesmentRedPacketCallback(InvesmentSuccessHandler successHandler) {
        this.handler = successHandler;
    }

    @Override
    public void onFinish() {
        RedPacketDialogs.getInstance().setDialogCancelable(true);
    }
}
