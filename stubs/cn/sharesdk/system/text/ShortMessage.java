// Stand-in for cn.sharesdk.system.text.ShortMessage (Mob ShareSDK platform, not on Maven Central): the platform's name.
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
