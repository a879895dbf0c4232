// Stand-in for Tencent Bugly's crash-report SDK. The served AAR sends reports to the vendor's servers from the
// first call on, which the app must not reach here; the crash handler of the app itself (CrashHandler) still runs.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    /**
     * This stub does nothing, unlike Bugly, where this call starts crash reporting.
     */
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
