/*
 * Moves the guide view one animation step per timer tick. Directions 1 and 2 shift the horizontal
 * pair leftMargin/rightEdge down or up by animStep, 3 and 4 shift topMargin/bottomEdge the same
 * way, and any other direction clears animating. Each moving tick calls stopWhenSettled first and
 * clampPosition after the shift. It then sends message 1 to animHandler, so the follow-up work
 * runs on that handler's thread rather than on the Timer's background thread.
 */
package com.velvilix.cusview;

import java.util.TimerTask;

class AnimationTask extends TimerTask {
    final NewUserGuideView guideView;
    final int direction;

    AnimationTask(NewUserGuideView view, int dir) {
        this.guideView = view;
        this.direction = dir;
    }

    @Override
    public void run() {
        switch (this.direction) {
            case 1:
                guideView.stopWhenSettled();
                // Both edges move by the same step, so the width stays the same; e.g. animStep 10,
                // leftMargin 100 and rightEdge 300 give 90 and 290 before clampPosition.
                guideView.leftMargin = guideView.leftMargin - guideView.animStep;
                guideView.rightEdge = guideView.rightEdge - guideView.animStep;
                guideView.clampPosition();
                guideView.animHandler.sendEmptyMessage(1);
                return;
            case 2:
                guideView.stopWhenSettled();
                guideView.leftMargin = guideView.leftMargin + guideView.animStep;
                guideView.rightEdge = guideView.rightEdge + guideView.animStep;
                guideView.clampPosition();
                guideView.animHandler.sendEmptyMessage(1);
                return;
            case 3:
                guideView.stopWhenSettled();
                // Vertical counterpart of case 1: top and bottom drop together, so the height
                // stays the same.
                guideView.topMargin = guideView.topMargin - guideView.animStep;
                guideView.bottomEdge = guideView.bottomEdge - guideView.animStep;
                guideView.clampPosition();
                guideView.animHandler.sendEmptyMessage(1);
                return;
            case 4:
                guideView.stopWhenSettled();
                guideView.topMargin = guideView.topMargin + guideView.animStep;
                guideView.bottomEdge = guideView.bottomEdge + guideView.animStep;
                guideView.clampPosition();
                guideView.animHandler.sendEmptyMessage(1);
                return;
            default:
                // An unknown direction moves nothing and sends no message; only the animating flag
                // is cleared.
                guideView.animating = false;
                return;
        }
    }
}
