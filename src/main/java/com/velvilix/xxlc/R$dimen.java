/*
 * Gives each dimension name an int resource ID as a compile-time constant. The values use the
 * 0x7f06 high half with low halves 0x0000 to 0x0018, each used once across 25 fields, but the
 * fields are declared out of numeric order.
 */
package com.velvilix.xxlc;

/**
 * Dimension value 的静态类
 */
public final class R$dimen
{
    /**
     * 默认的Activity的horizontal 左右方向的边距值
     */
    public static final int activity_horizontal_margin = 0x7f060005;
    /**
     * 默认的Activity竖直方向上面下面的边距值
     */
    public static final int activity_vertical_margin = 0x7f060006;
    /**
     * indicator_right_padding, indicator_corner_radius and indicator_internal_padding hold the
     * three lowest dimension IDs, 0x00 to 0x02.
     */
    public static final int indicator_right_padding = 0x7f060000;
    public static final int indicator_corner_radius = 0x7f060001;
    public static final int indicator_internal_padding = 0x7f060002;
    /**
     * Header/Footer，上下的边框的距离
     */
    public static final int header_footer_top_bottom_padding = 0x7f060004;
    public static final int header_footer_left_right_padding = 0x7f060003;
    public static final int split_one_pixels = 0x7f060007;
    public static final int split_one_dip = 0x7f060008;
    public static final int header_height = 0x7f060009;
    public static final int min_header_height = 0x7f06000a;
    public static final int detail_header_height = 0x7f06000c;
    public static final int fixed_header_height = 0x7f06000e;
    public static final int min_detail_header_height = 0x7f06000d;
    /**
     * 滚动空间
     */
    public static final int scroll_height = 0x7f06000b;

    /**
     * min_fixed_detail_header_height (0x12) is one above fixed_detail_header_height (0x11), even
     * though the two are declared apart.
     */
    public static final int min_fixed_detail_header_height = 0x7f060012;

    public static final int image_width = 0x7f060013;
    public static final int width_cycle = 0x7f060014;
    public static final int height = 0x7f060010;

    /**
     * 最小高度
     */
    public static final int min_fixed_header_height = 0x7f06000f;
    public static final int fixed_detail_header_height = 0x7f060011;

    public static final int webview_init_height = 0x7f060015;
    public static final int pd_max_height = 0x7f060017;
    public static final int pd_min_height = 0x7f060018;
    public static final int tab_height = 0x7f060016;
}
