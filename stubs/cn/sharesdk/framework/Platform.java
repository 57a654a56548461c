// Stand-in for ShareSDK's Platform: the share target handed to PlatformActionListener, named by
// one of the platform classes' NAME (e.g. Wechat.NAME).
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
