/*
 * Each timer tick, on the timer thread, runs the popup's one-time layout and posts message 2 to
 * its handler.
 */
package com.velvilix.cusview;

import java.util.TimerTask;

class AnimationTimerTask extends TimerTask {

    final GuidePopWindow popup;

    AnimationTimerTask(GuidePopWindow popup) {
        this.popup = popup;
    }

    @Override
    public void run() {

        popup.initLayout();
        popup.handler.sendEmptyMessage(2);

    }
}
