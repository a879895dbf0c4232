/*
 * Holds process-wide mutable values in public static fields, starting from the defaults shown.
 */
package com.velvilix.config;

// 全局状态
public class GlobalState {
    public static boolean gestureCheckPending = false;
    public static String lastToken = "";
    public static String lastUserId = "";
    public static int requestCallId = 1;
    public static int formPostCallId = 2;
    public static int startBidFlag = 1;
}
