/*
 * Holds the single menu resource ID, main, as a compile-time constant.
 */
package com.velvilix.xxlc;

public final class R$menu
{
    public static final int main = 0x7f0a0000;
}
