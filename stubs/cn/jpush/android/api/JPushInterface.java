// Stand-in for cn.jpush.android.api.JPushInterface (JPush Android SDK, not on Maven Central). There is no push
// service here: the intent action and extra names are the SDK's (the manifest's receiver filters on them), the
// life-cycle calls do nothing, and setAliasAndTags reports success (0) to its callback.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    public static void init(Context context) {
    }

    /**
     * The callback hears 0 at once, unlike JPush, which answers after its server replies.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null)
            callback.gotResult(0, alias, tags);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onFragmentResume(Context context, String fragmentName) {
    }

    public static void onFragmentPause(Context context, String fragmentName) {
    }
}
