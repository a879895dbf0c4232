// Stand-in for com.tendcloud.tenddata.TCAgent (TalkingData App Analytics SDK, a vendor jar not on Maven
// Central). Nothing is collected or sent.
package com.tendcloud.tenddata;

public class TCAgent {
    public static boolean LOG_ON;

    /**
     * This stub ignores the flag, unlike TalkingData, which reports uncaught exceptions when it is
     * true.
     */
    public static void setReportUncaughtExceptions(boolean report) {
    }
}
