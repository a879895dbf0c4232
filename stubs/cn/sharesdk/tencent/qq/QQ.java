// Stand-in for cn.sharesdk.tencent.qq.QQ (Mob ShareSDK platform, not on Maven Central): the platform's name.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
