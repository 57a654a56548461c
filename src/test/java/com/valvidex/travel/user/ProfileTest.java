/*
 * Tests the profile screen, opened from the main screen's profile entry once a user is signed in.
 * Each change is checked against both the app's UserSession and the test server. The avatar test
 * plays the system's part: it answers the picker and crop intents with results that carry real
 * JPEG files it writes itself. It then waits for the upload through the success toast. The main
 * field keeps the main screen's controller, so the logout test can check that screen stays open
 * and resume it.
 */
package com.valvidex.travel.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.TestSupport;
import com.valvidex.travel.base.App;
import com.valvidex.travel.main.MainActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.api.ApiClient;
import com.valvidex.travel.network.bean.User;
import com.valvidex.travel.network.core.ServiceFactory;
import com.valvidex.travel.tools.SpUtils;
import com.valvidex.travel.tools.handler.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import static com.valvidex.travel.user.LoginTest.clickEntry;
import static com.valvidex.travel.user.LoginTest.imUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile reached from the main screen's entry: the user's data, a new avatar (picked, cropped,
 * uploaded), the sex choice, and logging out.
 */
public class ProfileTest extends TestSupport {

    /**
     * Set by openProfile, and null until it is called.
     */
    private ActivityController<MainActivity> main;

    private UserInfoActivity openProfile() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        clickEntry(main.get(), "我的");
        return Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
    }

    /** A real JPEG file of this size. */
    private static File image(File file, int width, int height) throws Exception {
        // ImageIO encodes a blank RGB image, so the app decodes a valid JPEG of exactly this size.
        // An existing file is overwritten.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private static User serverUser() {
        // Reads the user's record from the server, so the checks don't rely on the copy held in
        // the app's session.
        return (User) NetworkApi.parseCall(NetworkApi.getUserInfo(null)).getData();
    }

    @Test
    public void profileShowsUserAndUploadsNewAvatar() throws Exception {
        User me = signIn("13911000001", "pw1");
        UserInfoActivity info = openProfile();
        List<String> texts = new ArrayList<>();
        // Gathers the text of the whole window. The list is also the assertion message, so a
        // failure shows what was on screen.
        collectTexts(info.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(me.getNickname()) && texts.contains("13911000001"));

        info.findViewById(R.id.ll_user_avatar).performClick();
        // Tapping the avatar row must start a content picker for a result.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = image(new File(info.getCacheDir(), "picked.jpg"), 300, 200);
        // A 300x200 image is returned as the picked file, and the app must then start a crop on
        // that same URI.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        // The output location is whatever URI the app put in EXTRA_OUTPUT. The test writes a
        // 120x120 square there and returns the same URI as the crop result.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        image(new File(output.getPath()), 120, 120);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        String avatar = App.getInstance().getUserManager().getUserInfo().getAvatar();
        // The uploaded avatar must be a URL under the server's images/ path. It must be stored in
        // the session and match the server's record.
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "images/"));
        assertEquals(avatar, serverUser().getAvatar());
        // The image reaches the view later. Equal width and height show that the square crop is
        // displayed, not the 300x200 pick.
        waitFor(() -> info.avatarView.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) info.avatarView.getDrawable()).getBitmap();
        assertEquals("the cropped square shows", shown.getWidth(), shown.getHeight());
    }

    @Test
    public void sexChoiceIsSavedOnServer() {
        signIn("13911000002", "pw2");
        UserInfoActivity info = openProfile();
        info.findViewById(R.id.ll_user_sex).performClick();
        // Choosing the radio button applies the choice; no confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.rdb_women).performClick();

        assertEquals("女", ((TextView) info.findViewById(R.id.tv_user_sex)).getText().toString());
        // The label must read 女 at once, while the server's "female" is awaited. The session must
        // then hold the same value.
        waitFor(() -> "female".equals(serverUser().getSex()));
        assertEquals("female", App.getInstance().getUserManager().getUserInfo().getSex());
    }

    @Test
    public void logoutClearsSessionAndImButKeepsMainScreen() {
        User me = signIn("13911000003", "pw3");
        // Connects IM with the user's token and empty callbacks, so that logout has a connection
        // to close. imUser confirms the connection before logout.
        RongIM.connect(me.getIm_token(), new RongIMClient.ConnectCallback() {
            public void onSuccess(String s) {
            }

            public void onError(RongIMClient.ErrorCode e) {
            }

            public void onTokenIncorrect() {
            }
        });
        assertEquals(me.getIm_id(), imUser());
        UserInfoActivity info = openProfile();
        info.findViewById(R.id.btn_logout).performClick();
        // After logout finishes the profile screen, four things must be cleared: the session, the
        // cookies for the API host, the isLoggedIn flag in the "Config" preferences, and the IM
        // connection.
        waitFor(info::isFinishing);

        UserSession session = App.getInstance().getUserManager();
        assertFalse(session.isLoggedIn());
        assertNull(session.getUserInfo());
        assertTrue(ApiClient.getInstance().getCookieStore().getCookies(ServiceFactory.baseUrl().host()).isEmpty());
        assertFalse(SpUtils.getBoolean(info, "Config", "isLoggedIn"));
        assertNull(imUser());
        // The main screen must stay open. After a resume, its login entry must be back and must
        // open LoginActivity.
        assertFalse(main.get().isFinishing());
        main.pause().resume();
        clickEntry(main.get(), "登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
