/*
 * Turns two message codes into navigation for the advert screen, always acting through the
 * activity it was built with. Code 1 goes to TabHostAct only while canSkip is set. Code 2 opens
 * AdvertDetailAct with the static adLinkUrl under "url". Any exception is logged and swallowed.
 */
package com.velvilix.xxlc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velvilix.util.BundleFactory;
import com.velvilix.util.IntentUtil;
import com.velvilix.util.Logger;

class AdvertHandler extends Handler {
    final AdvertAct activity;

    AdvertHandler(AdvertAct act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            super.handleMessage(message);
            switch(message.what) {
                case 1:
                    Logger.info("AdvertAct", "handler 1,cancel:" + this.activity.canSkip);
                    if (this.activity.canSkip) {
                        IntentUtil.startActivity(this.activity.selfActivity, TabHostAct.class);
                        this.activity.overridePendingTransition(2130968597, 2130968582);
                        this.activity.closeActivity();
                    }
                    break;
                case 2:
                    Logger.info("AdvertAct", "handler 2,linkUrl:" + AdvertAct.adLinkUrl);
                    // Clearing canSkip first makes a later code 1 message do nothing, so the
                    // detail page is not followed by a jump to the tab host.
                    this.activity.canSkip = false;
                    Bundle bundle = BundleFactory.newBundle();
                    bundle.putString("url", AdvertAct.adLinkUrl);
                    IntentUtil.startActivityWithBundleAndFinish(this.activity.selfActivity, bundle, AdvertDetailAct.class);
                    this.activity.closeActivity();
            }
        } catch (Exception e) {
            Logger.error("AdvertAct", "handleMessage has error:" + e.getMessage());
        }

    }
}
