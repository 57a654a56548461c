/*
 * Tests NetworkApi.subscribe against the test server end to end. send subscribes a call with a
 * callback that records the parsed response and whether it ran on the main looper, then blocks in
 * waitFor until that response exists. The tests check three cases: a successful parse into beans,
 * a 401 that clears the local session, and an app-level error code whose message reaches the
 * caller.
 */
package com.valvidex.travel.network;

import android.os.Looper;

import com.valvidex.travel.TestSupport;
import com.valvidex.travel.base.App;
import com.valvidex.travel.network.api.ApiClient;
import com.valvidex.travel.network.bean.ADItem;
import com.valvidex.travel.network.core.ServiceFactory;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.handler.UserSession;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The round trip every screen rests on: subscribe → server → parseResponse → callback.
 */
public class NetworkApiTest extends TestSupport {

    /**
     * A one-element array lets the lambda store the response. It stays null until the callback
     * runs, which is what send waits on; each test gets a fresh instance, so it starts null.
     */
    private final ApiResponse[] result = new ApiResponse[1];
    private boolean onMainThread;

    private ApiResponse send(Call call) {
        NetworkApi.subscribe(call, response -> {
            // Records the thread on every callback; the first test asserts that delivery happens
            // on the main looper.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            result[0] = response;
        });
        waitFor(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void subscribeDeliversParsedDataOnMainThread() {
        ApiResponse response = send(NetworkApi.getBanners());

        assertTrue(response.getMessage(), response.isSuccess());
        assertTrue(onMainThread);
        assertTrue(((List<?>) response.getData()).get(0) instanceof ADItem);
        // isRequest tells which request a response answers, here "banners" but not "product".
        assertTrue(response.isRequest("banners"));
        assertFalse(response.isRequest("product"));
    }

    @Test
    public void unauthorisedReplyLogsTheUserOut() {
        UserSession session = App.getInstance().getUserManager();
        signIn("13800000001", "secret");
        assertTrue(session.isLoggedIn());
        // The server no longer knows the session.
        HttpUrl url = ServiceFactory.baseUrl();
        // Replaces the session cookie with an sid the server does not know, so the next
        // authenticated call is answered with 401.
        ApiClient.getInstance().getCookieStore().saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "sid=expired")));

        ApiResponse response = send(NetworkApi.getUserInfo(null));

        assertFalse(response.isSuccess());
        assertEquals(401, response.getCode());
        assertEquals("用户未登录", response.getMessage());
        // The 401 reply alone signs the user out: the session now reports logged out and holds no
        // user info.
        assertFalse(session.isLoggedIn());
        assertNull(session.getUserInfo());
    }

    @Test
    public void appErrorCodeShowsItsMessage() {
        // Signing in with an account the server lacks gives app code 40003 and its message, with
        // isSuccess false.
        ApiResponse response = send(NetworkApi.login("13800000002", "secret", "test"));

        assertFalse(response.isSuccess());
        assertEquals(40003, response.getCode());
        assertEquals("帐户不存在", response.getMessage());
    }
}
