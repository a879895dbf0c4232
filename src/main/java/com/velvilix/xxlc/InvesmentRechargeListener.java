/*
 * Dialog callback for the investment screen. Confirm opens RechargeAct and passes the user's
 * wallet in the bundle under "key", while cancel does nothing.
 */
package com.velvilix.xxlc;

import android.os.Bundle;

import com.velvilix.util.BundleFactory;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;

class InvesmentRechargeListener implements com.velvilix.cusview.ActionCallback {
    final InvesmentAct activity;

    InvesmentRechargeListener(InvesmentAct act) {
        this.activity = act;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        try {
            Bundle bundle = BundleFactory.newBundle();
            bundle.putString("key", this.activity.userInfo.getWallet());
            IntentUtil.startActivityWithBundle(this.activity, bundle, RechargeAct.class);
            this.activity.overridePendingTransition(2130968597, 2130968582);
        } catch (Exception e) {
            // A failure, such as a null userInfo, is only logged with the activity's lastMessage
            // as tag, and the action ends quietly.
            Logger.error(this.activity.lastMessage, "PromptListener m rightViewOnClick e:" + e.getMessage());
        }

    }
}
