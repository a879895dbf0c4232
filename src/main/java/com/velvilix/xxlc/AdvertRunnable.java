/*
 * Posts message 2 to the activity's handler once LoadingState reports the static adLinkUrl as
 * ready. It sends nothing if the link is not ready or the handler is null.
 */
package com.velvilix.xxlc;

import com.velvilix.util.LoadingState;

class AdvertRunnable implements Runnable {
    AdvertRunnable(AdvertAct activity) {
        this.activity = activity;
    }

    public void run() {
        if(LoadingState.isReady(AdvertAct.adLinkUrl)) {
            if(this.activity.handler != null) {
                this.activity.handler.sendEmptyMessage(2);
            }
        }

    }

    final AdvertAct activity;
}
