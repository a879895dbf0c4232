/*
 * Hosts a tabbed ViewPager below a top area (scrollView) that moves as the current tab's list
 * scrolls. Tabs report scrolling through onScroll, which turns the list position into a pixel
 * offset with computeScrollY and limits it to the header height. onPageSelected passes the
 * resulting header position to the newly shown tab's adjustScroll so the lists stay aligned. The
 * three summary TextViews are static so that the static updateTopData can fill them from outside;
 * onDestroy clears them. legacyScroll selects scrollTo below API level 11 and setTranslationY
 * otherwise.
 */
package com.velvilix.xxlc.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.fragment.LazyFragment;
import com.velvilix.bean.FixedInfoBean;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.FormatUtils;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.parallaxheaderview.ScrollTabHolder;

public class FixedIncomeFragment extends LazyFragment implements ViewPager.OnPageChangeListener,
        ScrollTabHolder
       {
    /**
     * Because these are static, they point at the views of the most recently created instance, and
     * updateTopData writes to those.
     */
    private static TextView principalText;
    private static TextView interestText;
    private static TextView totalText;
    public static final boolean legacyScroll;

    static {
        // Build.VERSION.SDK is a string, so it is parsed here. A value below 11 selects the
        // scrollTo path.
        int version = Integer.valueOf(Build.VERSION.SDK);
        legacyScroll = version < 11;
    }

    private int tabHeight;
    /**
     * Set to -headerHeight in initScrollView. It caps how far the top area can move up.
     */
    private int minTranslation;
    private int headerHeight;

    public static void updateTopData(FixedInfoBean vo, String type) {
        Logger.debug("FixedIncomeFragment", "setTopData");
        try {
            // Only types "2000" and "3000" change the text; any other type leaves it as it was.
            // Before initView or after onDestroy the views are null, and the resulting exception
            // is only logged.
            if ("2000".equals(type)) {
                principalText.setText(FormatUtils.formatCentsToYuan(vo.getAmountStatic()));
                interestText.setText(FormatUtils.formatCentsToYuan(vo.getInterestStatic()));
                totalText.setText(FormatUtils.formatCentsToYuan(vo.getGetTotal().getInterestStatic()));
            } else if ("3000".equals(type)) {
                principalText.setText(FormatUtils.formatCentsToYuan(vo.getAmountFloat()));
                interestText.setText(FormatUtils.formatCentsToYuan(vo.getInterestFloat()));
                totalText.setText(FormatUtils.formatCentsToYuan(vo.getGetTotal().getInterestFloat()));
            }
        } catch (Exception e) {
            Logger.error("FixedIncomeFragment", "setTopData has error:" + e.getMessage());
        }
    }

    private void bindPageListener() {
        Logger.debug("FixedIncomeFragment", "setViewPagerChangedListener");
        try {

            // Needs tabIndicator, so it can run only after initScrollView has built it.
            tabIndicator.setOnIndicatorPageChangeListener(new FixedIncomePageChangeListener(this));
        } catch (Exception e) {
            Logger.error("FixedIncomeFragment", "setViewPagerChangedListener has error:" + e.getMessage());
        }
    }

    public int computeScrollY(AbsListView view) {
        // Adds the hidden part of the first visible child to its height times
        // firstVisiblePosition, treating all rows above as that height. Once past position 0 it
        // also adds tabHeight. Example: position 2, height 100, top -30, tabHeight 48 gives 48 +
        // 200 + 30 = 278.
        int scrollOffset = 0;
        View firstChild = view.getChildAt(0);
        if (firstChild != null) {
            int firstVisiblePosition = view.getFirstVisiblePosition();
            int top = -firstChild.getTop();
            if (firstVisiblePosition >= 1) {


                scrollOffset = tabHeight;
            }
            scrollOffset += (firstChild.getHeight() * firstVisiblePosition) + top;
        }
        return scrollOffset;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {

        // Ignores scroll reports from tabs other than the current page, so off-screen lists cannot
        // move the header.
        if (viewPager == null || viewPager.getCurrentItem() != pagePosition) {
            return;
        }

        int scrollY = computeScrollY(view);
        // 为0时重新计算一次
        if (scrollY == 0) {
            scrollY = computeScrollY(view);
        }
        if (legacyScroll) {
            // Example: with headerHeight 300, a scrollY of 278 gives scrollOffset 278, while 400
            // is capped at 300.
            scrollOffset = -Math.max(-scrollY, minTranslation);
            if (this.scrollView != null) {
                this.scrollView.scrollTo(0, scrollOffset);
                this.scrollView.postInvalidate();
            }
        } else {
            if (this.scrollView != null) {
                // The same limit as translation: -278 for a scrollY of 278, and at most -300 for a
                // 300 px header.
                this.scrollView.setTranslationY(Math.max(-scrollY, minTranslation));
            }
        }
    }

    @Override
    public void adjustScroll(int scrollHeight) {

    }

    private ViewPager viewPager;
    private View contentView;
    View scrollView;
    private int tabTextSize = 14;
    FixedIncomeTabAdapter pagerAdapter;
    private com.shizhefei.view.indicator.IndicatorViewPager tabIndicator = null;

    String title;
    /**
     * Updated only on the legacy path. onPageSelected reads it only on that path too.
     */
    int scrollOffset;

    public void setTitleText(String title) {
        this.title = title;
    }


    @Override
    protected void onCreateViewLazy(Bundle arg0) {
        super.onCreateViewLazy(arg0);
        // contentView is inflated and set before initView and initScrollView, because both look up
        // views inside it.
        contentView = inflater.inflate(R.layout.fragment_fixed_income, null);
        this.setContentView(contentView);
        initView();
        initScrollView();
        LinearLayout topBar = (LinearLayout) findViewById(R.id.top_bar);
        topBar.setOnTouchListener(new FixedIncomeTouchListener(this));


    }

    public void initView() {
        Logger.debug("FixedIncomeFragment", "initView");
        try {
            principalText = (TextView) contentView.findViewById(R.id.tv_xianzai_benjin);
            interestText = (TextView) contentView.findViewById(R.id.tv_jinri_shouyi);
            totalText = (TextView) contentView.findViewById(R.id.tv_leiji_shouyi);
            ((TextView) contentView.findViewById(R.id.title_earned_in_total)).setText(ConfigCache.getInstance().translate("earned_total"));
            ((TextView) contentView.findViewById(R.id.txv_principal)).setText(ConfigCache.getInstance().translate("principal_due_in_total"));
            ((TextView) contentView.findViewById(R.id.txv_interest)).setText(ConfigCache.getInstance().translate("interest_due_in_total"));

        } catch (Exception e) {
            Logger.error("FixedIncomeFragment", "initView has error:" + e.getMessage());
        }
    }

    public void initScrollView() {

        Logger.debug("FixedIncomeFragment", "initScrollView");
        try {
            // Dimensions are read here. minTranslation is derived from headerHeight, so onScroll
            // depends on this having run.
            headerHeight = getResources().getDimensionPixelSize(R.dimen.xlist_header_placeholder_maxheight);
            tabHeight = getResources().getDimensionPixelSize(R.dimen.xlist_header_placeholder_height);
            minTranslation = -headerHeight;
            scrollView = findViewById(R.id.id_scrollview);
            com.shizhefei.view.indicator.Indicator indicator = (com.shizhefei.view.indicator.Indicator) findViewById(R.id.indicator);
            indicator.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(getActivity(), ColorCache.getInstance().parseColor("#E53D3A"), 4));// 设置滚动条
            indicator.setOnTransitionListener(// 设置颜色渐变和大小渐变
                    new com.shizhefei.view.indicator.transition.OnTransitionTextListener()
                            .setColor(ColorCache.getInstance().parseColor("#CC0000"), ColorCache.getInstance().parseColor("#3b3b3b"))
                            .setSize((float) tabTextSize, (float) tabTextSize)
            );

            viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
            // Keeps up to four pages on each side alive, so tab fragments and their list positions
            // survive page switches.
            viewPager.setOffscreenPageLimit(4);
            // 组合
            tabIndicator = new com.shizhefei.view.indicator.IndicatorViewPager(indicator, viewPager);
            tabIndicator.setPageOffscreenLimit(4);

            pagerAdapter = new FixedIncomeTabAdapter(this, getChildFragmentManager());
            tabIndicator.setAdapter(pagerAdapter);

            // Registers this fragment as the holder that the tabs report scrolling to.
            pagerAdapter.setScrollTabHolder(this);

            bindPageListener();
            scrollOffset = 0;

        } catch (Exception e) {
            Logger.error("FixedIncomeFragment", "initScrollView has error:" + e.getMessage());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static views keeps them from outliving this instance.
        principalText = null;
        totalText = null;
        interestText = null;
        contentView = null;
        scrollView = null;
        viewPager = null;
        pagerAdapter = null;
        tabIndicator = null;

    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger.debug("FixedIncomeFragment", "onPageSelected position:" + position);
        try {

            if (pagerAdapter != null) {
                // valueAt takes an index into the registered fragments, and the selected page
                // position is used as that index.
                SparseArrayCompat<ScrollTabHolder> registeredFragments = pagerAdapter.getFragments();
                if (registeredFragments != null && registeredFragments.size() > 0) {
                    ScrollTabHolder currentHolder = registeredFragments.valueAt(position);
                    if (legacyScroll) {
                        // Example: a height of 400 with a scrollOffset of 100 sends 300. On the
                        // other path, a height of 400 with a translationY of -100 sends 400 - 100
                        // - 1 = 299.
                        currentHolder.adjustScroll(scrollView.getHeight() - scrollOffset);
                        if (scrollView != null) {
                            scrollView.postInvalidate();
                        }
                    } else if (scrollView != null) {
                        currentHolder.adjustScroll((int) (scrollView.getHeight() + scrollView.getTranslationY() - 1));
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("FixedIncomeFragment", "onPageSelected has error:" + e.getMessage());
        }
    }

}
