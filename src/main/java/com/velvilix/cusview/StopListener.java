/*
 * Notified by FrameRunnable after the finish listener, once the last frame shows.
 */
package com.velvilix.cusview;

public interface StopListener {
    void onStop();
}
