/*
 * Draws the current time as dot-matrix glyphs on a Canvas, and turns the dots of any glyph that
 * changed into bouncing particles. Each draw lays out eight glyphs, HH, separator, MM, separator,
 * SS, with index 10 of digitMatrix as the separator. It draws every lit cell as a circle, compares
 * the new glyphs with currentDigits to spawn particles for positions that changed, and then draws
 * and steps the particles. All fields are public and are set from outside; digitMatrix, colors,
 * currentDigits and particles must be non-null before draw. currentDigits and particles keep their
 * state from one draw call to the next.
 */
package com.velvilix.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;

public class FlipClockView {
    public float width;
    public float height;
    public float originY;
    public int color;
    public float spacing;
    public float gravity;
    public float horizontalSpeed;
    /**
     * Indexed as [glyph][row][column]; a cell equal to 1 is lit.
     */
    public int[][][] digitMatrix;
    public ArrayList views;
    public float launchSpeed;
    public float bounce;
    public int[] colors;
    public ArrayList particles;
    public float radius;
    public float originX;
    public ArrayList currentDigits;

    /**
     * A lit cell (i, j) is drawn with its centre at x + 2r·j + r. The return value is x plus the
     * glyph width, 2r times the number of columns in row 0: with radius 4 and 7 columns, x
     * advances by 56.
     */
    float drawDigit(Canvas canvas, float f, float f2, int n) {
        int n2 = 0;
        for (int i = 0; i < this.digitMatrix[n].length; ++i) {
            for (int j = 0; j < this.digitMatrix[n][i].length; ++j) {
                if (this.digitMatrix[n][i][j] != 1) continue;
                this.drawCircle(canvas, f + this.radius * 2.0f * (float)j + this.radius, f2 + this.radius * 2.0f * (float)i + this.radius, this.radius, this.color);
                ++n2;
            }
        }
        return this.radius * 2.0f * (float)this.digitMatrix[n][0].length + f;
    }

    /**
     * Hides and forgets any tracked views, or creates the list on first use.
     */
    void clearViews() {
        if (this.views != null) {
            for (int i = 0; i < this.views.size(); ++i) {
                View view = (View)this.views.get(i);
                if (view == null) continue;
                view.setVisibility(View.GONE);
            }
            this.views.clear();
        } else {
            this.views = new ArrayList();
        }
    }

    public void draw(Canvas canvas) {
        this.drawTime(canvas);
    }

    void drawCircle(Canvas canvas, float f, float f2, float f3, int n) {
        Paint paint = new Paint();
        paint.setColor(n);
        canvas.drawCircle(f, f2, f3, paint);
    }

    // turns every lit dot of the digit into a falling particle
    void spawnParticles(ClockDigit clockDigit) {
        int n = clockDigit.value;
        if (n >= this.digitMatrix.length) {
            Logger.log("", "num error:" + n);
        }
        // Each particle starts at the centre of its cell, measured from the digit's x and from
        // originY.
        for (int i = 0; i < this.digitMatrix[n].length; ++i) {
            for (int j = 0; j < this.digitMatrix[n][i].length; ++j) {
                if (this.digitMatrix[n][i][j] != 1) continue;
                ClockParticle clockParticle = new ClockParticle();
                clockParticle.posX = clockDigit.x + this.radius + this.radius * 2.0f * (float)j;
                clockParticle.posY = this.originY + this.radius + this.radius * 2.0f * (float)i;
                // The index is floor(random × (length − 1)), so with 5 colors it falls in 0 to 3.
                clockParticle.color = this.colors[(int)Math.floor(this.random() * (float)(this.colors.length - 1))];
                // Each particle gets the base gravity plus a random extra below 0.02.
                clockParticle.gravity = this.gravity + this.random() / 50.0f;
                // (−1) raised to ceil(random × 10) is ±1, giving a random left or right direction
                // at horizontalSpeed, plus a random extra below 0.02.
                clockParticle.velocityX = (float)(Math.pow(-1.0, Math.ceil(this.random() * 10.0f)) * (double)this.horizontalSpeed + this.random() / 50.0f);
                // Negative y points up on the canvas, so each particle starts by rising.
                clockParticle.velocityY = -this.launchSpeed;
                clockParticle.lastUpdate = System.currentTimeMillis();
                this.particles.add(clockParticle);
            }
        }
    }

    float random() {
        return (float)Math.random();
    }

    void drawTime(Canvas canvas) {
        this.clearViews();
        ArrayList<ClockDigit> arrayList = new ArrayList<ClockDigit>();
        Date date = new Date(System.currentTimeMillis());
        float f = this.originX;
        float f2 = this.originY;
        int n = date.getHours();
        // Splits the local hour into tens and units, e.g. 9 gives 0 and 9; minutes and seconds are
        // split the same way.
        int n2 = n / 10;
        int n3 = n % 10;
        arrayList.add(ClockDigit.of(n2));
        arrayList.add(ClockDigit.of(n3));
        arrayList.add(ClockDigit.of(10));
        int n4 = date.getMinutes();
        int n5 = n4 / 10;
        int n6 = n4 % 10;
        arrayList.add(ClockDigit.of(n5));
        arrayList.add(ClockDigit.of(n6));
        arrayList.add(ClockDigit.of(10));
        int n7 = date.getSeconds();
        int n8 = n7 / 10;
        int n9 = n7 % 10;
        arrayList.add(ClockDigit.of(n8));
        arrayList.add(ClockDigit.of(n9));
        // Each glyph records its x, then x moves past it; spacing is added only between two glyphs
        // when neither is a separator.
        for (int i = 0; i < arrayList.size(); ++i) {
            ClockDigit clockDigit = (ClockDigit)arrayList.get(i);
            clockDigit.x = f;
            f = this.drawDigit(canvas, f, f2, clockDigit.value);
            if (i < arrayList.size() - 1) {
                ClockDigit clockDigit2 = (ClockDigit)arrayList.get(i + 1);
                // no extra gap next to a separator (value 10)
                if (clockDigit.value != 10 && clockDigit2.value != 10) {
                    f += this.spacing;
                }
            }
        }
        // On the first draw the layout is only stored, so no particles appear.
        if (this.currentDigits.size() == 0) {
            this.currentDigits = arrayList;
        } else {
            for (int i = 0; i < this.currentDigits.size(); ++i) {
                ClockDigit clockDigit = (ClockDigit)this.currentDigits.get(i);
                ClockDigit clockDigit3 = (ClockDigit)arrayList.get(i);
                // Positions are compared by index across the two eight-entry lists; a change
                // spawns particles at the new glyph's x and copies only the value into the stored
                // glyph.
                if (clockDigit.value == clockDigit3.value) continue;
                this.spawnParticles((ClockDigit)arrayList.get(i));
                clockDigit.value = clockDigit3.value;
            }
        }
        // Particles are drawn before they are stepped, so each frame shows the positions from the
        // previous step.
        this.drawParticles(canvas);
        this.updateParticles();
    }

    void updateParticles() {
        new ArrayList();
        ArrayList arrayList = new ArrayList();
        long l = System.currentTimeMillis();
        for (int i = 0; i < this.particles.size(); ++i) {
            ClockParticle clockParticle = (ClockParticle)this.particles.get(i);
            // Movement is one velocity step per call; the elapsed time is recorded but not applied
            // to the step.
            long l2 = l - clockParticle.lastUpdate;
            clockParticle.lastUpdate = l;
            clockParticle.posX += clockParticle.velocityX;
            clockParticle.posY += clockParticle.velocityY;
            // Gravity is added to the vertical velocity on each step, so a rising particle slows,
            // turns and falls.
            clockParticle.velocityY = clockParticle.velocityY + clockParticle.gravity;
            // bounce off the bottom edge, losing some speed
            if (clockParticle.posY > this.height - this.radius) {
                clockParticle.posY = this.height - this.radius;
                // E.g. hitting the floor at velocity 10 with bounce 0.6 sends the particle back up
                // at 6.
                clockParticle.velocityY = -clockParticle.velocityY * this.bounce;
            }
            float f = clockParticle.posX;
            // Particles within one radius of the left or right edge are dropped; the survivors
            // become the new particle list.
            if (f <= this.radius || f >= this.width - this.radius) continue;
            arrayList.add(this.particles.get(i));
        }
        this.particles = arrayList;
    }

    void drawParticles(Canvas canvas) {
        for (int i = 0; i < this.particles.size(); ++i) {
            ClockParticle clockParticle = (ClockParticle)this.particles.get(i);
            float f = clockParticle.posX;
            float f2 = clockParticle.posY;
            int n = clockParticle.color;
            this.drawCircle(canvas, f, f2, this.radius, n);
        }
    }

}
