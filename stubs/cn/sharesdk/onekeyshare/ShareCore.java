// Stand-in for cn.sharesdk.onekeyshare.ShareCore (ShareSDK's OneKeyShare module, not on Maven Central): shares
// the parameters on the platform, which reports the share as done to its listener.
package cn.sharesdk.onekeyshare;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

public class ShareCore {
    public boolean share(Platform platform, HashMap<String, Object> params) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.putAll(params);
        platform.share(shareParams);
        return true;
    }
}
