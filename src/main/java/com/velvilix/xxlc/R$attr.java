/*
 * Maps each attribute name to an int resource ID as a compile-time constant, with no behaviour.
 * Unlike the animation IDs, these fields are not declared in numeric order. The values still cover
 * 0x7f010000 (ptrRefreshableViewBackground) through 0x7f01003b (indexs), and each index in that
 * range is used by exactly one of the 60 fields. The shared 0x7f01 high half keeps these IDs apart
 * from the sibling classes, for example the 0x7f09 color IDs, even where the low halves match.
 */
package com.velvilix.xxlc;

/**
 * 记录属性值的资源ID的类
 */
public final class R$attr
{
    /**
     * 背景颜色
     */
    public static final int background_color = 0x7f01002a;
    /**
     * bottomLineColor (0x1d) and bottomLineHeight (0x20) are not adjacent: dividerMargin (0x1e)
     * and indicatorHeight (0x1f) sit between them. A field's place in the list therefore says
     * nothing about its neighbours' values.
     */
    public static final int bottomLineColor = 0x7f01001d;
    /**
     * bottom 高度
     */
    public static final int bottomLineHeight = 0x7f010020;
    public static final int dividerMargin = 0x7f01001e;
    public static final int dividerWidth = 0x7f010021;
    public static final int tryTimes = 0x7f010029;
    public static final int front_background_color = 0x7f01002b;
    public static final int barHeight = 0x7f01002e;
    public static final int color_finger_on = 0x7f010026;
    public static final int color_finger_up = 0x7f010027;
    public static final int color_no_finger_inner_circle = 0x7f010024;
    public static final int color_no_finger_outer_circle = 0x7f010025;
    public static final int count = 0x7f010028;
    public static final int dividerColor = 0x7f01001c;
    public static final int gridColor = 0x7f010016;
    public static final int indexs = 0x7f01003b;
    public static final int indicatorColor = 0x7f01001b;
    public static final int indicatorHeight = 0x7f01001f;
    public static final int lineColor = 0x7f010015;
    public static final int lineSpacingExtra = 0x7f010033;
    public static final int lineWidth = 0x7f010017;
    public static final int line_height = 0x7f01002c;
    public static final int max = 0x7f010038;
    public static final int normalTxtColor = 0x7f010022;
    public static final int passwordLength = 0x7f010018;
    public static final int passwordTransformation = 0x7f010019;
    public static final int passwordType = 0x7f01001a;
    public static final int progressStyle = 0x7f01002d;
    /**
     * The ptr-prefixed attributes fill indices 0x00 through 0x12 with no gap, 19 IDs, which is the
     * lowest block in this class even though they are declared near the end.
     */
    public static final int ptrAdapterViewBackground = 0x7f010010;
    public static final int ptrAnimationStyle = 0x7f01000c;
    public static final int ptrDrawable = 0x7f010006;
    public static final int ptrDrawableBottom = 0x7f010012;
    public static final int ptrDrawableEnd = 0x7f010008;
    public static final int ptrDrawableStart = 0x7f010007;
    public static final int ptrDrawableTop = 0x7f010011;
    public static final int ptrHeaderBackground = 0x7f010001;
    public static final int ptrHeaderSubTextColor = 0x7f010003;
    public static final int ptrHeaderTextAppearance = 0x7f01000a;
    public static final int ptrHeaderTextColor = 0x7f010002;
    public static final int ptrListViewExtrasEnabled = 0x7f01000e;
    public static final int ptrMode = 0x7f010004;
    public static final int ptrOverScroll = 0x7f010009;
    public static final int ptrRefreshableViewBackground = 0x7f010000;
    public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
    public static final int ptrShowIndicator = 0x7f010005;
    public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
    /**
     * roundColor, roundInnerColor and roundProgressColor also exist as fields of the color class,
     * with different values. For example, roundColor is 0x7f010034 here and 0x7f09002a there, so
     * the qualifying class alone decides which ID a reference gets.
     */
    public static final int roundColor = 0x7f010034;
    public static final int roundInnerColor = 0x7f010037;
    public static final int roundProgressColor = 0x7f010035;
    public static final int roundWidth = 0x7f010036;
    public static final int selectTxtColor = 0x7f010023;
    public static final int style = 0x7f01003a;
    public static final int textColor = 0x7f010032;
    /**
     * textColor1 (0x13) and textSize1 (0x14) are separate IDs from textColor (0x32) and textSize
     * (0x31). The suffixed and unsuffixed names never share a value.
     */
    public static final int textColor1 = 0x7f010013;
    public static final int textIsDisplayable = 0x7f010039;
    public static final int textSize = 0x7f010031;
    public static final int textSize1 = 0x7f010014;
    public static final int textwidth = 0x7f01002f;
    public static final int typeface = 0x7f010030;
}
