/*
 * Notified by FrameRunnable once FrameAnimator has shown its last frame.
 */
package com.velvilix.cusview;

public interface FinishListener {
    void onFinish();
}
