// Stand-in for cn.sharesdk.sina.weibo.SinaWeibo (Mob ShareSDK platform, not on Maven Central): the platform's name.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    public static class ShareParams extends Platform.ShareParams {
    }
}
