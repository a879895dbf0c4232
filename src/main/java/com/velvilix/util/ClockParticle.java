/*
 * Holds one falling dot for FlipClockView: position, velocities, its own gravity, its color and
 * the time of its last step in milliseconds.
 */
package com.velvilix.util;

class ClockParticle {
    public float posX;
    public float posY;
    public int color;
    public float gravity;
    public float velocityX;
    public long lastUpdate;
    public float velocityY;

    ClockParticle() {
    }
}
