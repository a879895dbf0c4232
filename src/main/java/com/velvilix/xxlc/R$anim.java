/*
 * Holds the animation resource IDs as public static final int constants, one per animation name,
 * with no methods or state. Every value shares the high half 0x7f04, and the low half rises by one
 * in declaration order from 0x0000 to 0x0022, giving 35 distinct IDs. Each field is a compile-time
 * constant, so javac copies the number into every class that reads it. A changed value therefore
 * reaches callers only after they are recompiled.
 */
package com.velvilix.xxlc;

/**
 * 记录动画资源ID的类
 */
public final class R$anim
{
    /**
     * 淡出动画
     */
    public static final int alpha_out = 0x7f040000;
    /**
     * alpho sits directly after alpha_out, at 0x7f040001, and the two names differ by one letter.
     * A slip between them still compiles and quietly picks the other animation.
     */
    public static final int alpho = 0x7f040001;
    public static final int back_scale = 0x7f040002;
    public static final int dialog_animation = 0x7f040003;
    public static final int dialog_in = 0x7f040004;
    public static final int dialog_out = 0x7f040005;
    public static final int empty = 0x7f040006;
    /**
     * 淡入动画
     */
    public static final int fade_in = 0x7f040007;
    /**
     * 淡出动画
     */
    public static final int fade_out = 0x7f040008;
    public static final int fading_in = 0x7f040009;
    public static final int fading_out = 0x7f04000a;
    public static final int front_scale = 0x7f04000b;
    public static final int left_in = 0x7f04000c;
    public static final int left_out = 0x7f04000d;
    public static final int push_bottom_in = 0x7f04000e;
    public static final int push_bottom_out = 0x7f04000f;
    public static final int push_left_in = 0x7f040010;
    public static final int push_left_out = 0x7f040011;
    public static final int push_top_in = 0x7f040012;
    public static final int push_top_out = 0x7f040013;
    public static final int reverse_anim = 0x7f040014;
    public static final int right_in = 0x7f040015;
    public static final int right_out = 0x7f040016;
    public static final int rotating = 0x7f040017;
    public static final int slide_in_from_bottom = 0x7f040018;
    public static final int slide_in_from_top = 0x7f040019;
    public static final int slide_left_in = 0x7f04001a;
    public static final int slide_left_out = 0x7f04001b;
    public static final int slide_out_to_bottom = 0x7f04001c;
    public static final int slide_out_to_top = 0x7f04001d;
    public static final int slide_right_in = 0x7f04001e;
    public static final int slide_right_out = 0x7f04001f;
    public static final int view_left_right = 0x7f040020;
    public static final int zoom_in = 0x7f040021;
    /**
     * zoom_out holds the highest animation ID, 0x7f040022, which is the 35th entry when counting
     * from 0x0000.
     */
    public static final int zoom_out = 0x7f040022;
}
