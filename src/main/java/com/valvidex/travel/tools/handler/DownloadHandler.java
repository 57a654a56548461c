/*
 * Handles download-complete broadcasts by finding the finished download's local URI through
 * DownloadManager and passing a file path to AppActions.installApk. A non-content URI is installed
 * straight from the download row. A content URI is first resolved through the ContentResolver to
 * its data-column path. After starting an install, the receiver unregisters itself from the
 * activity given to the constructor, so it must have been registered on that same activity.
 */
package com.valvidex.travel.tools.handler;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.valvidex.travel.tools.AppActions;

public class DownloadHandler extends BroadcastReceiver {

    private DownloadManager downloadManager;
    public static long lastDownloadId = 0;
    private Activity activity;

    public DownloadHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String uriStr = null;
        // Other actions are ignored; getAction() must be non-null here or equals throws.
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // The id filters the query to that one download's row. Every column is then scanned by
            // name rather than read by index.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor c = downloadManager.query(query);
            int columnCount = c.getColumnCount();
            while (c.moveToNext()) {
                for (int j = 0; j < columnCount; j++) {
                    String columnName = c.getColumnName(j);
                    String columnValue = c.getString(j);

                    // uriStr keeps this value after the loop, so the content-URI branch below can
                    // use it.
                    if (columnName.equals(DownloadManager.COLUMN_LOCAL_URI)) {
                        uriStr = columnValue;
                        // A content URI is installed below, from the file path it resolves to.
                        if (uriStr != null && !uriStr.startsWith("content:")) {
                            AppActions.installApk(activity, uriStr);
                            activity.unregisterReceiver(this);
                        }
                    }
                }
            }
            c.close();

            Cursor downloadCursor;
            // Runs only for a content URI: every non-null DATA column in the resolved rows is
            // installed. The cursor is opened and closed only inside this branch.
            if (uriStr != null && uriStr.startsWith("content:")) {
                downloadCursor = context.getContentResolver().query(Uri.parse(uriStr), null, null, null, null);
                int downloadColumnCount = downloadCursor.getColumnCount();
                while (downloadCursor.moveToNext()) {
                    for (int j = 0; j < downloadColumnCount; j++) {
                        String columnName = downloadCursor.getColumnName(j);
                        String columnValue = downloadCursor.getString(j);
                        if (columnValue != null && columnName.equals(MediaStore.MediaColumns.DATA)) {
                            AppActions.installApk(activity, columnValue);
                            activity.unregisterReceiver(this);
                        }
                    }
                }
                downloadCursor.close();
            }
        }
    }
}
