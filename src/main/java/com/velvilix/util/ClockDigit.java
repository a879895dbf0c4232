/*
 * Mutable digit and x position; of() leaves x at 0 for the caller to set.
 */
package com.velvilix.util;

/**
 * 时钟的一位数字(10为分隔符)及其绘制起点x
 */
class ClockDigit {
    public int value;
    public float x;

    static ClockDigit of(int value) {
        ClockDigit digit = new ClockDigit();
        digit.value = value;
        return digit;
    }
}
