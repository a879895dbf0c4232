/*
 * Plays an array of drawable resources as an ImageView background, one every frameDuration
 * milliseconds. Each step is a FrameRunnable posted to the view; it shows one frame and posts the
 * next, so the chain ends at lastIndex.
 */
package com.velvilix.cusview;

import android.widget.ImageView;

public class FrameAnimator {
    ImageView imageView;
    int[] frames;
    int lastIndex;
    private int frameDuration;
    FinishListener finishListener;
    StopListener stopListener;

    public FrameAnimator(ImageView imageView, int[] frames, int frameDuration) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameDuration = frameDuration;
        // frames must be non-empty. Frame 0 shows at once and again at the first tick: with 3
        // frames and 100 ms, frames 0, 0, 1, 2 appear at 0, 100, 200 and 300 ms.
        this.lastIndex = this.frames.length - 1;
        this.imageView.setBackgroundResource(this.frames[0]);
    }

    void showFrame(int index) {
        this.imageView.postDelayed(new FrameRunnable(this, index), (long) this.frameDuration);
    }

    public void start() {
        showFrame(0);
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }
}
