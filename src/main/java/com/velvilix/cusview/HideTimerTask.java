/*
 * Runs once: cancels the popup's hide timer, ending its thread, then posts message 1 to the
 * popup's handler.
 */
package com.velvilix.cusview;

import java.util.TimerTask;

class HideTimerTask extends TimerTask {

    final GuidePopWindow popup;

    HideTimerTask(GuidePopWindow popup) {
        this.popup = popup;
    }


    @Override
    public void run() {

        popup.hideTimer.cancel();
        popup.handler.sendEmptyMessage(1);
    }
}
