// Stand-in for com.shizhefei.view.indicator.FixedIndicatorView (LuckyJayce's ViewPagerIndicator, not on Maven
// Central): a row of equally wide tabs built by the adapter; a tap selects a tab, the selected one is
// setSelected(true), and the scroll bar is drawn under it.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private IndicatorViewPager.IndicatorPagerAdapter adapter;
    private OnItemSelectedListener itemSelectedListener;
    private OnTransitionListener transitionListener;
    private ScrollBar scrollBar;
    private final List<View> tabs = new ArrayList<View>();
    private int currentItem;
    private int scrollPosition;
    private float scrollOffset;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    public FixedIndicatorView(Context context) {
        super(context);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.transitionListener = listener;
        updateTabs();
    }

    @Override
    public void setAdapter(IndicatorViewPager.IndicatorPagerAdapter adapter) {
        if (this.adapter != null)
            this.adapter.getPagerAdapter().unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.getPagerAdapter().registerDataSetObserver(observer);
        buildTabs();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0;
        updateTabs();
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        updateTabs();
    }

    /** Asks the adapter for every tab view again, handing back the previous view of each position. */
    private void buildTabs() {
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < tabs.size() ? tabs.get(i) : null;
            if (old != null && old.getParent() != null)
                ((ViewGroup) old.getParent()).removeView(old);
            View tab = adapter.getViewForTab(i, old, this);
            if (i < tabs.size())
                tabs.set(i, tab);
            else
                tabs.add(tab);
            FrameLayout cell = new FrameLayout(getContext());
            ViewGroup.LayoutParams lp = tab.getLayoutParams();
            cell.addView(tab, lp == null ? new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    : new FrameLayout.LayoutParams(lp.width, lp.height, Gravity.CENTER));
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemSelectedListener != null)
                        itemSelectedListener.onItemSelected(position);
                    setCurrentItem(position);
                }
            });
            // Each cell gets weight 1, so tabs are always equally wide; the library's
            // FixedIndicatorView also has split methods that size tabs by weight or by their
            // content.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        while (tabs.size() > count)
            tabs.remove(tabs.size() - 1);
        if (currentItem >= count)
            currentItem = scrollPosition = Math.max(count - 1, 0);
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            View tab = tabs.get(i);
            tab.setSelected(i == currentItem);
            float percent = i == scrollPosition ? 1 - scrollOffset : i == scrollPosition + 1 ? scrollOffset : 0;
            if (transitionListener != null)
                transitionListener.onTransition(tab, i, percent);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || scrollPosition >= getChildCount())
            return;
        View cell = getChildAt(scrollPosition);
        int left = cell.getLeft() + (int) (scrollOffset * cell.getWidth());
        // The bar here always spans the whole cell along the bottom edge; in the library the
        // scroll bar's own gravity chooses where it sits, and the bar can set a width of its own.
        scrollBar.draw(canvas, left, getHeight() - scrollBar.getHeight(), left + cell.getWidth(), getHeight());
    }
}
