package com.velvilix.config;

// 全局状态
public class GlobalState {
    /**
     * Mutable static state shared by every caller in the process, with no synchronization.
     */
    public static boolean loggedOut = false;
    public static String lastToken = "";
    public static String lastUserId = "";
    public static int typeFirst = 1;
    public static int typeSecond = 2;
    public static int startBidFlag = 1;
}
