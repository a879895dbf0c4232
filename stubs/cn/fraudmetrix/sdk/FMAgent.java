// Stand-in for cn.fraudmetrix.sdk.FMAgent (Tongdun device-fingerprint SDK, a vendor jar not on Maven Central).
// No server is asked: onEvent returns a token made here, "fm<t test / p production>:<Android id>:<time in ms>",
// Base64 (URL-safe, no padding) encoded.
package cn.fraudmetrix.sdk;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

public class FMAgent {
    private static boolean testing;

    public static void init(Context context, boolean testEnvironment) {
        testing = testEnvironment;
    }

    public static String onEvent(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String token = "fm" + (testing ? "t" : "p") + ":" + androidId + ":" + System.currentTimeMillis();
        return Base64.encodeToString(token.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
