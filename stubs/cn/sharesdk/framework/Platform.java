// Stand-in for cn.sharesdk.framework.Platform (Mob ShareSDK, not on Maven Central): one share target, named as
// in the SDK. Nothing is sent anywhere; a share is reported to the listener as done (see ShareCore).
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_SHARE = 9;

    private final Context context;
    private final String name;
    private PlatformActionListener listener;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether the platform's own app is installed. */
    public boolean isClientValid() {
        String pkg = "SinaWeibo".equals(name) ? "com.sina.weibo" : "QQ".equals(name) ? "com.tencent.mobileqq" : "com.tencent.mm";
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Reports the share as done to the listener. */
    public void share(ShareParams params) {
        if (listener != null)
            listener.onComplete(this, ACTION_SHARE, params);
    }

    public static class ShareParams extends HashMap<String, Object> {
        public void setText(String text) {
            put("text", text);
        }
    }
}
