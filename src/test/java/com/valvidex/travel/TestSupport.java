/*
 * Shared base for Robolectric tests: it starts TravelServer once per class and points the app at
 * it through a system property. Helpers drive the main looper until a condition holds, and sign a
 * user in through the same NetworkApi calls the screens use. They also walk view trees for visible
 * texts, find a TextView by its text and draw a window to a PNG.
 */
package com.valvidex.travel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvidex.travel.base.App;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.LoginBean;
import com.valvidex.travel.network.bean.User;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.handler.UserSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import travelserver.TravelServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in runs on 127.0.0.1 for the whole class, and the app
 * (created per test, after this) talks to it through the "travel.base.url" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    protected static TravelServer server;

    @BeforeClass
    public static void startServer() {
        server = TravelServer.start();
        System.setProperty("travel.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // The property is cleared after the class, so the next test class sets the URL of its own
        // server.
        System.clearProperty("travel.base.url");
    }

    /**
     * Runs the main looper until the condition holds; fails after 10 seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10000 ms of wall time, and the condition is checked first, so one that
        // already holds returns without running the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // This runs whatever is queued on the main looper; the 10 ms sleep gives other threads
            // time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Registers the phone on the server and logs in as the login screen does: the session cookie,
     * the LoginBean and the User are kept by UserSession.
     */
    public static User signIn(String phone, String password) {
        // The code requested here is read back with server.lastSmsCode, so no SMS is needed.
        // Register's answer is not checked, so signing in again with a phone that already exists
        // still goes on to login.
        NetworkApi.parseCall(NetworkApi.getSmsCode(phone, "register"));
        NetworkApi.parseCall(NetworkApi.register(phone, password, server.lastSmsCode(phone)));
        // "test" goes where the register screen passes the device's ANDROID_ID.
        ApiResponse login = NetworkApi.parseCall(NetworkApi.login(phone, password, "test"));
        assertTrue(login.getMessage(), login.isSuccess());
        UserSession session = App.getInstance().getUserManager();
        session.setLoginInfo((LoginBean) login.getData());
        session.setUserInfo((User) NetworkApi.parseCall(NetworkApi.getUserInfo((String) null)).getData());
        session.setLoggedIn(true);
        // The user comes back from the session, so its nickname is the one the server sent.
        return session.getUserInfo();
    }

    /**
     * The texts of the visible TextViews under view, in layout order.
     */
    public static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE skips its whole subtree, even children that are VISIBLE
        // themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped; buttons and EditTexts count, since they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in child-index order, which is the order the texts
            // come in.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the activity's window into target/screenshots/<name>.png (needs GraphicsMode NATIVE).
     */
    public static List<String> texts(View root) {
        // Each call returns a fresh list, so it is safe to call again inside waitFor lambdas and
        // assertions.
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The first TextView under view showing exactly text, or null. */
    public static TextView findText(View view, String text) {
        // The whole text must match exactly, and the search is depth first; unlike collectTexts it
        // does not check visibility.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out, since createBitmap rejects a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs creates the folder if needed, and
        // a file of the same name is overwritten.
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
