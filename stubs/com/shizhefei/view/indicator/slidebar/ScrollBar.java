// Stand-in for com.shizhefei.view.indicator.slidebar.ScrollBar (LuckyJayce's ViewPagerIndicator, not on Maven
// Central): the mark an indicator draws under its selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    int getHeight();

    void draw(Canvas canvas, int left, int top, int right, int bottom);
}
