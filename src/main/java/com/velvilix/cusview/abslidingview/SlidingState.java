/*
 * Process-wide static flags and timestamp; every reader shares the same values.
 */
package com.velvilix.cusview.abslidingview;

/**
 * 全局控制滑动状态的控制类
 *
 */
public class SlidingState {

    public static boolean touchLocked = false;  //是否图片手动播放锁定
    public static boolean autoPlaying = false; //图片是否自动播放
    public static long lastTouchTime = 0L; //最后手动滑动属性
}
