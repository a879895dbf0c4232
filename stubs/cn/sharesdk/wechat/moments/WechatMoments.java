// Stand-in for cn.sharesdk.wechat.moments.WechatMoments (Mob ShareSDK platform, not on Maven Central): the platform's name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
