package com.valvidex.travel.tools;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valvidex.travel.tools.handler.DownloadHandler;

import java.io.File;

/**
 * Actions handed to other apps: WeChat, the dialer, the download manager, the package installer.
 */
public class AppActions {

    public static boolean isWeChatInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }

    public static void callPhone(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Downloads the apk; DownloadHandler installs it when the download completes.
     */
    public static void downloadApk(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "travel.apk");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadHandler.lastDownloadId = ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(new DownloadHandler(activity), filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(new DownloadHandler(activity), filter);
        }
    }

    /**
     * uriOrPath is a file:/content: URI or a plain file path.
     */
    public static void installApk(Activity activity, String uriOrPath) {
        Uri uri = uriOrPath.contains(":") ? Uri.parse(uriOrPath) : Uri.fromFile(new File(uriOrPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
