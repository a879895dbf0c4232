/*
 * Pairs int arrays of attribute ids, one per named group, with int index constants that pick a
 * position within the matching array. A reader takes a group's array and then uses the constant
 * named after that group and an attribute to select one entry. Each index constant is prefixed by
 * its array's name and lies within that array's bounds, so the array order and the index values
 * have to change together.
 */
package com.velvilix.xxlc;

public final class R$styleable {
    /**
     * Indexes 0 to 4 cover all five entries of the CYTextView array below, one index each;
     * textwidth selects the first entry and lineSpacingExtra the last.
     */
    public static final int CYTextView_lineSpacingExtra = 4;
    public static final int CYTextView_textColor = 3;
    public static final int CYTextView_textSize = 2;
    public static final int CYTextView_textwidth = 0;
    public static final int CYTextView_typeface = 1;
    public static final int CheckView_indexs = 0;
    public static final int GestureLockViewGroup_color_finger_on = 2;
    public static final int GestureLockViewGroup_color_finger_up = 3;
    public static final int GestureLockViewGroup_color_no_finger_inner_circle = 0;
    public static final int GestureLockViewGroup_color_no_finger_outer_circle = 1;
    public static final int GestureLockViewGroup_count = 4;
    public static final int GestureLockViewGroup_tryTimes = 5;
    /**
     * The 19 PullToRefresh indexes run 0 to 18 with no gaps or repeats; for example ptrMode = 4
     * selects PullToRefresh[4], which is 2130771972, so reordering that array would change what
     * each name reads without any error.
     */
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    public static final int PullToRefresh_ptrDrawableStart = 7;
    public static final int PullToRefresh_ptrDrawableTop = 17;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrOverScroll = 9;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**
     * RoundProgressBar_style = 6 is the highest index here and selects the last of the seven array
     * entries.
     */
    public static final int RoundProgressBar_max = 4;
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundInnerColor = 3;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_roundWidth = 2;
    public static final int RoundProgressBar_style = 6;
    public static final int RoundProgressBar_textIsDisplayable = 5;
    public static final int SlidingTabLayout_bottomLineColor = 2;
    public static final int SlidingTabLayout_bottomLineHeight = 5;
    public static final int SlidingTabLayout_dividerColor = 1;
    public static final int SlidingTabLayout_dividerMargin = 3;
    public static final int SlidingTabLayout_dividerWidth = 6;
    public static final int SlidingTabLayout_indicatorColor = 0;
    public static final int SlidingTabLayout_indicatorHeight = 4;
    public static final int SlidingTabLayout_normalTxtColor = 7;
    public static final int SlidingTabLayout_selectTxtColor = 8;
    public static final int WebViewWithProgress_barHeight = 1;
    public static final int WebViewWithProgress_progressStyle = 0;
    /**
     * These eight indexes point into the gridPasswordView array below, not at the GridPasswordView
     * style ids, which sit in a separate class with different values.
     */
    public static final int gridPasswordView_gridColor = 3;
    public static final int gridPasswordView_lineColor = 2;
    public static final int gridPasswordView_lineWidth = 4;
    public static final int gridPasswordView_passwordLength = 5;
    public static final int gridPasswordView_passwordTransformation = 6;
    public static final int gridPasswordView_passwordType = 7;
    public static final int gridPasswordView_textColor1 = 0;
    public static final int gridPasswordView_textSize1 = 1;
    /**
     * The lineview indexes restart at 0 because each index is relative to its own array rather
     * than shared across groups.
     */
    public static final int lineview_background_color = 0;
    public static final int lineview_front_background_color = 1;
    public static final int lineview_line_height = 2;
    /**
     * Each array lists its attribute ids in ascending order, and across all nine arrays the 60 ids
     * form one unbroken run from 2130771968 to 2130772027, with no id shared between groups.
     */
    public static final int[] CYTextView = {2130772015, 2130772016, 2130772017, 2130772018, 2130772019};
    /**
     * CheckView has a single entry, so CheckView_indexs = 0 is its only valid index.
     */
    public static final int[] CheckView = {2130772027};
    public static final int[] GestureLockViewGroup = {2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009};
    /**
     * Nineteen entries, matching the PullToRefresh index constants 0 to 18 one for one.
     */
    public static final int[] PullToRefresh = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986};
    public static final int[] RoundProgressBar = {2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026};
    public static final int[] SlidingTabLayout = {2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003};
    public static final int[] WebViewWithProgress = {2130772013, 2130772014};
    public static final int[] gridPasswordView = {2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994};
    public static final int[] lineview = {2130772010, 2130772011, 2130772012};

    /**
     * Instances hold no state, since every member is static.
     */
    public R$styleable() {
    }
}
