// Stand-in for cn.sharesdk.onekeyshare.OnekeyShare (ShareSDK's OneKeyShare module, not on Maven Central). There
// is no share menu or editor here: show() shares on the chosen platform, or without one on the first platform
// not hidden, and the callback hears the share as done.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private static final String[] MENU = { "Wechat", "WechatMoments", "SinaWeibo", "QQ", "ShortMessage" };

    private final Platform.ShareParams params = new Platform.ShareParams();
    private final Set<String> hidden = new HashSet<String>();
    private String platform;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** There is no editor to skip. */
    public void setSilent(boolean silent) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void addHiddenPlatform(String platform) {
        hidden.add(platform);
    }

    public void show(Context context) {
        // With no platform set, this shares on the first one not hidden, where OneKeyShare shows
        // its menu.
        String name = platform;
        for (int i = 0; name == null && i < MENU.length; i++)
            if (!hidden.contains(MENU[i]))
                name = MENU[i];
        if (name == null)
            return;
        Platform target = ShareSDK.getPlatform(context, name);
        if (callback != null)
            target.setPlatformActionListener(callback);
        target.share(params);
    }
}
