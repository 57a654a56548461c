/*
 * Shares content through ShareSDK's one-key share UI. share fills an OnekeyShare with title, text,
 * link and image, adapting these to the target platform. It shows the UI with the context stored
 * by the first getInstance call. With no web image, a bundled launcher icon is copied from assets
 * to a local file once and reused as the share image.
 */
package com.valvidex.travel.tools.share;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valvidex.travel.base.App;
import com.valvidex.travel.base.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareHelper {

    private static ShareHelper instance = null;
    private static Context appContext;
    private String localImagePath = AppConstants.IMAGES_PATH.concat("Example_logo.png");

    /**
     * Only the first call's context is kept; later arguments are ignored.
     */
    public static ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper();
            appContext = context;
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * A null whichPlatform leaves the platform choice to the share UI, and autoDialog is passed
     * straight to setSilent.
     */
    public void share(String title, String message, String url, String netImagePath, boolean autoDialog, String whichPlatform, boolean isGone, PlatformActionListener listener) {
        OnekeyShare oks = new OnekeyShare();
        // For WeChat Moments and Weibo, title and text are swapped, and a message that is blank
        // after trimming is replaced by the title. Example: title "Trip" with message " " sets
        // both title and text to "Trip". message must be non-null.
        if (WechatMoments.NAME.equals(whichPlatform) || SinaWeibo.NAME.equals(whichPlatform)) {
            if (TextUtils.isEmpty(message.trim())) {
                message = title;
            }
            oks.setTitle(message);
            oks.setText(title);
        } else {
            oks.setTitle(title);
            oks.setText(message);
        }
//这里是跳转的的超链接
        oks.setTitleUrl(url);
//图片的网络地址或者本地地址
        if (!ShortMessage.NAME.equals(whichPlatform)) {
            if (TextUtils.isEmpty(netImagePath)) {
                // The asset is copied only when the file is missing. A failed copy is printed, and
                // the existence check below then skips the image.
                if (!new File(localImagePath).exists()) {
                    try {
                        copyAssetToFile(App.getInstance(), localImagePath, "ic_launcher.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (new File(localImagePath).exists()) {
                    oks.setImagePath(localImagePath);
                }
            } else {
                oks.setImageUrl(netImagePath);
            }
        } else {
            // Example: message "Go" with url "u" gives the text "Go[示例应用]u".
            oks.setText(message.concat("[示例应用]").concat(url));
        }

        oks.setUrl(url);
        oks.setSite(title);
        oks.setSiteUrl(url);

        oks.setVenueName(title);
        oks.setVenueDescription(title);
        oks.setSilent(autoDialog);

        // 设置平台
        if (whichPlatform != null) {
            oks.setPlatform(whichPlatform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
//定义分享结果回调
        oks.setCallback(listener);
// 启动分享GUI
        oks.show(appContext);
    }


    /**
     * Copies the named asset to path in 1024-byte chunks. The loop stops when read returns -1 at
     * end of stream. The parent directory must already exist or FileOutputStream throws.
     */
    public static void copyAssetToFile(Context context, String path, String filename) throws IOException {
        OutputStream myOutput = new FileOutputStream(path);
        InputStream myInput = context.getAssets().open(filename);
        byte[] buffer = new byte[1024];
        int length = myInput.read(buffer);
        while (length > 0) {
            myOutput.write(buffer, 0, length);
            length = myInput.read(buffer);
        }
        myOutput.flush();
        myInput.close();
        myOutput.close();
    }

}
