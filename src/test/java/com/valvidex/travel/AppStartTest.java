/*
 * Finds the launcher activity through the package manager instead of naming it, builds it through
 * Robolectric's full lifecycle and checks that it is MainActivity. It then polls the window's
 * visible texts until the server's lists have filled the screen, checks the fixed labels and saves
 * a screenshot.
 */
package com.valvidex.travel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.valvidex.travel.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app the way the launcher does, prints the first screen's texts and saves its picture.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends TestSupport {

    @Test
    public void launcherOpensMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        // The class comes from the resolved launcher entry, so the test fails if the launcher
        // intent points to any other activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);

        // The component is set on the launch intent itself, so the activity still sees the MAIN
        // action and LAUNCHER category in getIntent.
        Activity activity = Robolectric.buildActivity(type, launch.setClassName(app, type.getName())).setup().get();
        assertEquals(MainActivity.class, activity.getClass());

        // The group-tour tab shows once the server's lists have arrived (recommended lines, hot cities).
        List<String> texts = new ArrayList<>();
        waitFor(() -> {
            texts.clear();
            collectTexts(activity.getWindow().getDecorView(), texts);
            // Each heading must have at least one text between it and the next: with 路线推荐 at index
            // 5, 热门城市 at 7 passes and at 6 fails, and a missing 热门城市 (-1) always fails.
            return texts.indexOf("热门城市") > texts.indexOf("路线推荐") + 1 && texts.indexOf("全部路线") > texts.indexOf("热门城市") + 1;
        });
        System.out.println("First screen texts: " + texts);
        // app_name is read from resources, so the check follows the string resource.
        assertTrue(texts.containsAll(List.of(app.getString(R.string.app_name), "团队游", "自由行", "路线推荐", "热门城市")));
        System.out.println("Screenshot: " + screenshot(activity, "AppStartTest").getAbsolutePath());
    }
}
