/*
 * Exercises registration, login and password reset through their activities. Each outcome is
 * checked in three places: the test server (server, from TestSupport), the app's UserSession, and
 * the IM client. SMS codes are read back from the server with lastSmsCode. clickEntry and imUser
 * are static and package-visible, so CollectTest, ProfileTest and SettingTest reuse them.
 * createAccount registers through NetworkApi directly and then drops the cookies, so the account
 * exists but the app starts logged out.
 */
package com.valvidex.travel.user;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.TestSupport;
import com.valvidex.travel.base.App;
import com.valvidex.travel.main.MainActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.api.ApiClient;
import com.valvidex.travel.tools.handler.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens as a user drives them: register from the login screen, log in from the main
 * screen's entry, reset a forgotten password, and a wrong password.
 */
public class LoginTest extends TestSupport {

    /**
     * The text is set directly, with no key events, so only listeners that react to text changes
     * see it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the main screen's entry with this label. */
    static void clickEntry(MainActivity main, String label) {
        // Entries are matched by their visible text, and the first match wins. Every child of
        // layout_entries must be a TextView, or the cast fails.
        ViewGroup entries = main.findViewById(R.id.layout_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (label.equals(((TextView) entries.getChildAt(i)).getText().toString())) {
                entries.getChildAt(i).performClick();
                return;
            }
        }
        // An AssertionError makes a missing or renamed entry fail the test with its label, rather
        // than failing on a null.
        throw new AssertionError("no entry " + label);
    }

    /** The IM user the stand-in is connected as (a probe message's sender), or null when not connected. */
    static String imUser() {
        // Counts the probe conversation's messages before and after sending one. If the count
        // grew, the message at index before is the new one and its sender is returned. If the
        // count did not grow, nothing was stored and null means no user is connected.
        int before = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "probe").size();
        RongIMClient.getInstance().sendMessage(Message.obtain("probe", Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("probe")), null, null, null);
        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "probe");
        return sent.size() == before ? null : sent.get(before).getSenderUserId();
    }

    /** An account made on the server only; the app keeps no session of it. */
    private static void createAccount(String phone, String password) {
        // The code is requested for the "register" purpose first, since register is passed the
        // code the server recorded for this phone.
        NetworkApi.parseCall(NetworkApi.getSmsCode(phone, "register"));
        assertTrue(NetworkApi.parseCall(NetworkApi.register(phone, password, server.lastSmsCode(phone))).isSuccess());
        // Clearing the cookies drops any session that the register call left in ApiClient, so the
        // UI starts logged out.
        ApiClient.getInstance().clearCookies();
    }

    @Test
    public void registerFromLoginScreenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_register).performClick();
        // Login starts registration for a result, so the intent is taken from the for-result list.
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), next.intent.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next.intent).setup().get();
        type(register, R.id.et_register_phone, "13900000001");
        register.findViewById(R.id.btn_verify_code).performClick();
        // The code is sent later, so the test waits for the server to record it. The send button
        // must then be disabled.
        waitFor(() -> server.lastSmsCode("13900000001") != null);
        assertFalse(register.findViewById(R.id.btn_verify_code).isEnabled());
        type(register, R.id.et_register_code, server.lastSmsCode("13900000001"));
        type(register, R.id.et_register_password, "secret1");
        register.findViewById(R.id.btn_register).performClick();
        // A successful registration must log in, connect IM as the session's im_id and finish with
        // RESULT_OK.
        waitFor(register::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        UserSession session = App.getInstance().getUserManager();
        assertTrue(session.isLoggedIn());
        assertEquals("13900000001", session.getUserInfo().getMobile_phone());
        assertEquals(session.getUserInfo().getIm_id(), imUser());
        // Robolectric does not deliver the result back by itself, so it is handed to login here.
        // Login must finish when it receives RESULT_OK.
        shadowOf(login).receiveResult(next.intent, Activity.RESULT_OK, new Intent());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginFromMainEntrySavesSessionAndConnects() {
        createAccount("13900000002", "secret2");
        // The controller is kept so that the main screen can be paused and resumed later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        clickEntry(main.get(), "登录");
        ShadowActivity.IntentForResult next = shadowOf(main.get()).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next.intent).setup().get();
        type(login, R.id.et_login_phone, "13900000002");
        type(login, R.id.et_login_password, "secret2");
        login.findViewById(R.id.btn_login).performClick();
        UserSession session = App.getInstance().getUserManager();
        // Both conditions are polled together, so that user info is never read before it is
        // stored.
        waitFor(() -> login.isFinishing() && session.getUserInfo() != null);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(session.isLoggedIn());
        // getLoginPassword must hold the phone used to log in.
        assertEquals("13900000002", session.getLoginPassword().getPhone());
        assertEquals(session.getUserInfo().getIm_id(), imUser());
        // Pausing and resuming lets the main screen rebuild its entries for the logged-in state.
        // The profile entry must then exist and open UserInfoActivity.
        main.pause().resume();
        clickEntry(main.get(), "我的");
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        createAccount("13900000004", "old4");
        // createAccount already used one code, so waiting until lastSmsCode differs from it shows
        // that the reset screen requested a new one.
        String firstCode = server.lastSmsCode("13900000004");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forget).performClick();
        // The forgot-password link starts RegisterActivity without asking for a result, and the
        // reset uses the same field and button ids as registration.
        RegisterActivity reset = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(reset, R.id.et_register_phone, "13900000004");
        reset.findViewById(R.id.btn_verify_code).performClick();
        waitFor(() -> !firstCode.equals(server.lastSmsCode("13900000004")));
        type(reset, R.id.et_register_code, server.lastSmsCode("13900000004"));
        type(reset, R.id.et_register_password, "new4");
        reset.findViewById(R.id.btn_register).performClick();
        waitFor(reset::isFinishing);
        assertEquals("密码已重置，请登录", ShadowToast.getTextOfLatestToast());
        // The server is asked directly, and it must now refuse the old password.
        assertFalse(NetworkApi.parseCall(NetworkApi.login("13900000004", "old4", "test")).isSuccess());

        // The login screen from the start of the test is still open and is reused to log in with
        // the new password.
        type(login, R.id.et_login_phone, "13900000004");
        type(login, R.id.et_login_password, "new4");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> login.isFinishing() && App.getInstance().getUserManager().isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsMessageAndStays() {
        createAccount("13900000003", "secret3");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, "13900000003");
        type(login, R.id.et_login_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // Waits for any toast, then checks that it is the wrong-credentials message.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("手机号码或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // The login button must be enabled again so the user can retry.
        assertTrue(login.loginButton.isEnabled());
        assertFalse(App.getInstance().getUserManager().isLoggedIn());
        // A null IM user shows that the failed login made no IM connection.
        assertNull(imUser());
    }
}
