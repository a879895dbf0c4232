// Stand-in for cn.sharesdk.wechat.friends.Wechat (Mob ShareSDK platform, not on Maven Central): the platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
