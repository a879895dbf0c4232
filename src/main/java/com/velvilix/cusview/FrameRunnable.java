/*
 * One step of a FrameAnimator: it shows frame frameIndex, then either queues the next step or, at
 * lastIndex, notifies the finish listener and then the stop listener.
 */
package com.velvilix.cusview;

class FrameRunnable implements Runnable {
    final int frameIndex;
    final FrameAnimator owner;

    FrameRunnable(FrameAnimator owner, int frameIndex) {
        this.owner = owner;
        this.frameIndex = frameIndex;
    }

    @Override
    public void run() {
        this.owner.imageView.setBackgroundResource(this.owner.frames[this.frameIndex]);
        // With a single frame, the first run is already the last one and fires both listeners.
        if (this.frameIndex == this.owner.lastIndex) {
            if (this.owner.finishListener != null) {
                this.owner.finishListener.onFinish();
            }
            if (this.owner.stopListener != null) {
                this.owner.stopListener.onStop();
                return;
            }
            return;
        }
        this.owner.showFrame(this.frameIndex + 1);
    }
}
