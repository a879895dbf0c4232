// Stand-in for com.shizhefei.view.indicator.transition.OnTransitionTextListener (LuckyJayce's
// ViewPagerIndicator, not on Maven Central; obfuscated in the app as indicator.a.a): tab text colour and size
// go from the unselected to the selected values as a tab becomes selected. The tab view is the TextView.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;
    private boolean colorSet;
    private boolean sizeSet;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        colorSet = true;
        return this;
    }

    /** Sizes in sp, as TextView.setTextSize(float) takes them. */
    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        sizeSet = true;
        return this;
    }

    @Override
    public void onTransition(View tabView, int position, float selectPercent) {
        if (!(tabView instanceof TextView))
            return;
        TextView text = (TextView) tabView;
        if (colorSet)
            text.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        if (sizeSet)
            text.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
    }

    private static int blend(int from, int to, float percent) {
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xff;
            int b = (to >>> shift) & 0xff;
            color |= ((int) (a + (b - a) * percent) & 0xff) << shift;
        }
        return color;
    }
}
