// Stand-in for ShareSDK's ShortMessage platform: only its name, passed to OnekeyShare.setPlatform.
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
