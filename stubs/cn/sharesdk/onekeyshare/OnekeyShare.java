// Stand-in for ShareSDK's one-key share. No social network is reachable here, so show() records
// what was to be shared in OnekeyShare.last, where a run or test reads its fields, and then
// answers the callback with onComplete, posted to the main thread.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
    private static final int ACTION_SHARE = 0;

    /** The last share shown, or null before the first. */
    public static OnekeyShare last;

    /** A platform class's NAME, e.g. Wechat.NAME. */
    public String platform;
    public String title;
    public String text;
    public String titleUrl;
    public String url;
    /** A local image file. */
    public String imagePath;
    public String imageUrl;
    public String site;
    public String siteUrl;
    public String venueName;
    public String venueDescription;
    /** true: share at once, without a platform picker. */
    public boolean silent;
    public boolean ssoDisabled;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public void setVenueDescription(String venueDescription) {
        this.venueDescription = venueDescription;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** Records this share as last and answers the callback, if any, on the main thread. */
    public void show(Context context) {
        last = this;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new CompleteTask());
        }
    }

    private class CompleteTask implements Runnable {
        @Override
        public void run() {
            callback.onComplete(new Platform(platform), ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
