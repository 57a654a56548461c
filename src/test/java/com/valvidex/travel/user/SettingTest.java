package com.valvidex.travel.user;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import static com.valvidex.travel.user.LoginTest.clickEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        server.setVersion("1.0.0");
        // The image loader is set up once per JVM, so its folder may belong to an earlier test's app.
        File cached = new File(com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().getDirectory(), "big");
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
        settings.findViewById(R.id.tv_version).performLongClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("serviceApi:" + ApiConfig.BASE_URL));

        settings.findViewById(R.id.tv_cache).performClick();
        assertEquals("0M", text(settings.getWindow().getDecorView(), R.id.tv_cache_size));
        assertFalse(cached.exists());

        settings.findViewById(R.id.tv_feedback).performClick();
        Intent feedback = shadowOf(settings).getNextStartedActivity();
        assertEquals(HTMLActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(1, feedback.getIntExtra("type", 0));
        settings.findViewById(R.id.tv_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.tv_sustain).performClick();
        assertEquals("market", shadowOf(settings).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void updateDialogShowsForNewerVersionUnlessIgnored() {
        server.setVersion("1.0.1");
        MainActivity main = startMain();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("最新版本:1.0.1", text(update.getWindow().getDecorView(), R.id.tv_up_version));
        assertEquals(View.VISIBLE, openSettings(main).findViewById(R.id.tv_new_img).getVisibility());

        update.findViewById(R.id.btn_up).performClick();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(Uri.parse(server.baseUrl() + "files/travel.apk"),
                shadowOf(shadowOf(downloads).getRequest(DownloadHandler.lastDownloadId)).getUri());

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
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0000-00000000"), dial.getData());
    }
}
