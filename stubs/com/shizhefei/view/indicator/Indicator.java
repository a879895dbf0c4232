// Stand-in for com.shizhefei.view.indicator.Indicator (LuckyJayce's ViewPagerIndicator 1.0.x/1.1.x, not on
// Maven Central; obfuscated as indicator.f in the app). setScrollBar and setOnTransitionListener are the app's
// calls; the rest is what IndicatorViewPager needs to keep tabs and pages in step.
package com.shizhefei.view.indicator;

import android.view.View;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    /** Rebuilds the tabs from the adapter, and again whenever its pages change. */
    void setAdapter(IndicatorViewPager.IndicatorPagerAdapter adapter);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setCurrentItem(int item);

    int getCurrentItem();

    /** The pager moved: the bar and the tab colours follow positionOffset of the way to the next tab. */
    void onPageScrolled(int position, float positionOffset);

    interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    interface OnTransitionListener {
        /** selectPercent: 1 for the selected tab, 0 for the others, in between while the pager moves. */
        void onTransition(View tabView, int position, float selectPercent);
    }
}
