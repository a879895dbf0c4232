/*
 * Broadcast receiver for the investment screen that acts on any broadcast it gets. It turns on the
 * activity's timeout check and shows an input dialog with the translated "exec_wallets" text. It
 * then schedules InvesmentDelayedRefresh to reload the ware detail five seconds later.
 */
package com.velvilix.xxlc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.velvilix.cusview.InputDialogHelper;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.Logger;

class InvesmentWalletReceiver extends BroadcastReceiver {
    final InvesmentAct activity;

    InvesmentWalletReceiver(InvesmentAct act) {
        this.activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            this.activity.setTimeoutCheckEnabled(true);
            InputDialogHelper.show(this.activity, ConfigCache.getInstance().translate("exec_wallets"));
            (new Handler()).postDelayed(new InvesmentDelayedRefresh(this), 5000L);
        } catch (Exception e) {
            Logger.error(this.activity.lastMessage, "m onReceive e:" + e.getMessage());
        }

    }
}
