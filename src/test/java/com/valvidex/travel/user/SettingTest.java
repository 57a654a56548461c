/*
 * Covers the settings screen and the update check that MainActivity runs at start, with the test
 * server supplying the latest version. startMain clears VersionChecker's bean and waits until it
 * is filled again, so dialogs are only checked after that start's answer has arrived. The update
 * test swaps Robolectric's DownloadManager shadow for ListedDownloads and registers
 * StoredDownloads under the "downloads" authority. Together these let the completion broadcast be
 * followed through to the install intent. The class runs in Robolectric's native graphics mode, so
 * views draw real pixels for the screenshot.
 */
package com.valvidex.travel.user;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.TestSupport;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.HTMLActivity;
import com.valvidex.travel.main.MainActivity;
import com.valvidex.travel.network.api.ApiConfig;
import com.valvidex.travel.setting.AboutActivity;
import com.valvidex.travel.setting.SettingActivity;
import com.valvidex.travel.tools.handler.DownloadHandler;
import com.valvidex.travel.tools.handler.VersionChecker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import static com.valvidex.travel.user.LoginTest.clickEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings reached from the main screen: version, image cache, pages, the update check at start
 * with its ignore box, and "call me".
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingTest extends TestSupport {

    /** Starts the main screen and waits for its update check to be answered. */
    private static MainActivity startMain() {
        // The checker belongs to App and outlives activities. Nulling its bean first is what lets
        // the wait below see this start's answer rather than an earlier one.
        VersionChecker checker = App.getInstance().getUpdateManager();
        checker.setVersionBean(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> checker.getVersionBean() != null);
        return main;
    }

    private static SettingActivity openSettings(MainActivity main) {
        clickEntry(main, "设置");
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowVersionClearCacheAndOpenPages() throws Exception {
        // With the server at 1.0.0, settings must show no new-version mark and must report being
        // up to date.
        server.setVersion("1.0.0");
        // The image loader is set up once per JVM, so its folder may belong to an earlier test's app.
        File cached = new File(com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().getDirectory(), "big");
        // setLength makes the file exactly 3 × 1024 × 1024 = 3,145,728 bytes without writing any
        // data, and settings must show that as "3M".
        cached.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            file.setLength(3 * 1024 * 1024);
        }
        SettingActivity settings = openSettings(startMain());
        assertEquals("版本:1.0.0", text(settings.getWindow().getDecorView(), R.id.tv_version));
        assertEquals("3M", text(settings.getWindow().getDecorView(), R.id.tv_cache_size));
        assertEquals(View.GONE, settings.findViewById(R.id.tv_new_img).getVisibility());
        settings.findViewById(R.id.tv_new_version).performClick();
        assertEquals("当前是最新版本~", ShadowToast.getTextOfLatestToast());
        screenshot(settings, "SettingTest");
        // A long press on the version must show a toast that contains the API base URL.
        settings.findViewById(R.id.tv_version).performLongClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("serviceApi:" + ApiConfig.BASE_URL));

        // Clearing must both reset the shown size to "0M" and delete the file from disk.
        settings.findViewById(R.id.tv_cache).performClick();
        assertEquals("0M", text(settings.getWindow().getDecorView(), R.id.tv_cache_size));
        assertFalse(cached.exists());

        settings.findViewById(R.id.tv_feedback).performClick();
        Intent feedback = shadowOf(settings).getNextStartedActivity();
        assertEquals(HTMLActivity.class.getName(), feedback.getComponent().getClassName());
        // Feedback opens HTMLActivity, which is chosen by its type extra; that extra must be 1
        // here.
        assertEquals(1, feedback.getIntExtra("type", 0));
        settings.findViewById(R.id.tv_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.tv_sustain).performClick();
        // Rating the app must open a market: URI.
        assertEquals("market", shadowOf(settings).getNextStartedActivity().getData().getScheme());
    }

    /**
     * The stock shadow's query cursor can't list its columns (getColumnCount throws), which
     * DownloadHandler walks as the real DownloadManager's cursor allows; this one lists its id and
     * local URI.
     */
    @Implements(DownloadManager.class)
    public static class ListedDownloads extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // The stock cursor is copied row by row into a MatrixCursor that has only the id and
            // local URI columns. Any other columns are dropped.
            Cursor stock = super.query(query);
            MatrixCursor listed = new MatrixCursor(new String[] {DownloadManager.COLUMN_ID, DownloadManager.COLUMN_LOCAL_URI});
            while (stock.moveToNext()) {
                listed.addRow(new Object[] {stock.getLong(stock.getColumnIndex(DownloadManager.COLUMN_ID)),
                        stock.getString(stock.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))});
            }
            return listed;
        }
    }

    /** The system's download store ("downloads"): a stored download's row, with its file in _data. */
    public static class StoredDownloads extends ContentProvider {
        /**
         * The path placed in _data; the install intent must point at this file.
         */
        static final String APK = "/storage/emulated/0/Download/travel.apk";
        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns this one row, whatever the URI or selection, with a size of 1024.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, OpenableColumns.SIZE});
            row.addRow(new Object[] {"travel.apk", APK, 1024});
            return row;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    @Config(shadows = ListedDownloads.class)
    public void updateDialogShowsForNewerVersionUnlessIgnored() {
        // Parts compare as numbers: 1.0.10 is newer than the installed 1.0.9.
        shadowOf(App.getInstance().getPackageManager()).getInternalMutablePackageInfo(App.getInstance().getPackageName()).versionName = "1.0.9";
        // Compared as whole strings, "1.0.10" sorts before "1.0.9", so the dialog can only appear
        // if each part is compared as a number.
        server.setVersion("1.0.10");
        MainActivity main = startMain();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update != null && update.isShowing());
        // The dialog must close on a touch outside it, and its version row must show the server's
        // version.
        assertTrue(shadowOf(update).isCancelableOnTouchOutside());
        assertEquals("最新版本:1.0.10", text(update.getWindow().getDecorView(), R.id.tv_up_version));
        // Settings opened from the same main screen must show the new-version mark.
        assertEquals(View.VISIBLE, openSettings(main).findViewById(R.id.tv_new_img).getVisibility());

        update.findViewById(R.id.btn_up).performClick();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // lastDownloadId holds the id of the request that the update button enqueued. That request
        // must fetch files/travel.apk from the test server.
        DownloadManager.Request request = shadowOf(downloads).getRequest(DownloadHandler.lastDownloadId);
        assertEquals(Uri.parse(server.baseUrl() + "files/travel.apk"), shadowOf(request).getUri());
        // Finished into the download store, so its local URI is content:; the APK is installed
        // once, from the file in the row's _data.
        request.setDestinationUri(ContentUris.withAppendedId(Uri.parse("content://downloads/all_downloads"), DownloadHandler.lastDownloadId));
        // Registering under "downloads" makes the content: URI set above resolve to
        // StoredDownloads.
        Robolectric.setupContentProvider(StoredDownloads.class, "downloads");
        // Earlier started activities are cleared, so the next check sees only what the broadcast
        // starts.
        shadowOf(main).clearNextStartedActivities();
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, DownloadHandler.lastDownloadId));
        // The completion receiver runs on the main looper, so the looper is idled before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(new File(StoredDownloads.APK)), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // No second intent is allowed, so the install starts only once.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Starting again with the same versions must show a new dialog. Ticking ignore and
        // cancelling must then stop the next start from showing one, so the latest dialog is still
        // the old one, now hidden.
        startMain();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != update && again.isShowing());
        ((CheckBox) again.findViewById(R.id.chb_up_igone)).setChecked(true);
        again.findViewById(R.id.btn_up_cancel).performClick();
        startMain();
        assertSame(again, ShadowDialog.getLatestDialog());
        assertFalse(again.isShowing());
    }

    @Test
    public void callMeDialsServiceNumber() {
        SettingActivity settings = openSettings(startMain());
        settings.findViewById(R.id.tv_query).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_call_me).performClick();
        Intent dial = shadowOf(settings).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0000-00000000"), dial.getData());
    }
}
