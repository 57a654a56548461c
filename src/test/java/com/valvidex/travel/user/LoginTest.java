package com.valvidex.travel.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valvidex.travel.R;
import com.valvidex.travel.TestSupport;
import com.valvidex.travel.base.App;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.api.ApiClient;
import com.valvidex.travel.tools.handler.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens as a user drives them: register from the login screen, log in, and a wrong
 * password.
 */
public class LoginTest extends TestSupport {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** An account made on the server only; the app keeps no session of it. */
    private static void createAccount(String phone, String password) {
        NetworkApi.parseCall(NetworkApi.getSmsCode(phone, "register"));
        assertTrue(NetworkApi.parseCall(NetworkApi.register(phone, password, server.lastSmsCode(phone))).isSuccess());
        ApiClient.getInstance().clearCookies();
    }

    @Test
    public void registerFromLoginScreenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_register).performClick();
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), next.intent.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next.intent).setup().get();
        type(register, R.id.et_register_phone, "13900000001");
        register.findViewById(R.id.btn_verify_code).performClick();
        waitFor(() -> server.lastSmsCode("13900000001") != null);
        assertFalse(register.findViewById(R.id.btn_verify_code).isEnabled());
        type(register, R.id.et_register_code, server.lastSmsCode("13900000001"));
        type(register, R.id.et_register_password, "secret1");
        register.findViewById(R.id.btn_register).performClick();
        waitFor(register::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        UserSession session = App.getInstance().getUserManager();
        assertTrue(session.isLoggedIn());
        assertEquals("13900000001", session.getCurrentUser().getMobile_phone());
        shadowOf(login).receiveResult(next.intent, Activity.RESULT_OK, new Intent());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginSavesSessionAndConnects() {
        createAccount("13900000002", "secret2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, "13900000002");
        type(login, R.id.et_login_password, "secret2");
        login.findViewById(R.id.btn_login).performClick();
        UserSession session = App.getInstance().getUserManager();
        waitFor(() -> login.isFinishing() && session.getCurrentUser() != null);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(session.isLoggedIn());
        assertEquals("13900000002", session.getLoginPassword().getPhone());
    }

    @Test
    public void wrongPasswordShowsMessageAndStays() {
        createAccount("13900000003", "secret3");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, "13900000003");
        type(login, R.id.et_login_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("手机号码或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertTrue(login.loginButton.isEnabled());
        assertFalse(App.getInstance().getUserManager().isLoggedIn());
    }
}
