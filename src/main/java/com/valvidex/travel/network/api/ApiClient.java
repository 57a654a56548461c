/*
 * Holds one OkHttp client whose cookie jar is backed by a SharedPreferences file, so server
 * cookies are replayed on later requests and after a restart. init must run before getInstance
 * returns anything. Cookies are stored per host as a set of strings, parsed back and filtered for
 * expiry on every read. Saving merges new cookies by name over the stored ones.
 */
package com.valvidex.travel.network.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The app's OkHttp client. Its cookies (the login session) are kept by host in SharedPreferences,
 * so they survive a restart.
 */
public class ApiClient {

    private static ApiClient instance;

    private final CookieStore cookieStore;
    private final OkHttpClient client;

    private ApiClient(Context context) {
        cookieStore = new CookieStore(context.getSharedPreferences("Cookies", Context.MODE_PRIVATE));
        client = new OkHttpClient.Builder().cookieJar(cookieStore).build();
    }

    /**
     * Null until init.
     */
    public static ApiClient getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new ApiClient(context);
    }

    public OkHttpClient getClient() {
        return client;
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    public void clearCookies() {
        // Editing the jar's preferences directly empties every host's set at once; the client
        // keeps its jar and finds nothing on the next load.
        cookieStore.prefs.edit().clear().apply();
    }

    public static class CookieStore implements CookieJar {

        private final SharedPreferences prefs;

        CookieStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /**
         * The unexpired cookies kept for the host.
         */
        public List<Cookie> getCookies(String host) {
            List<Cookie> cookies = new ArrayList<>();
            // Cookie.parse needs a URL to check the domain against; a stored cookie whose domain
            // does not match the host parses as null and is skipped.
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(host).build();
            for (String text : prefs.getStringSet(host, new HashSet<String>())) {
                Cookie cookie = Cookie.parse(url, text);
                // A cookie sent without an expiry gets a far-future expiresAt from OkHttp, so it
                // passes this check as well.
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.add(cookie);
                }
            }
            return cookies;
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
            // A fresh set is written rather than the one getStringSet returns. A received cookie
            // replaces the stored one of the same name. If the received cookie is already expired,
            // the old one is dropped and nothing is added, so the server can delete a cookie.
            Set<String> kept = new HashSet<>();
            for (Cookie cookie : getCookies(url.host())) {
                if (!contains(received, cookie.name())) {
                    kept.add(cookie.toString());
                }
            }
            for (Cookie cookie : received) {
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    kept.add(cookie.toString());
                }
            }
            prefs.edit().putStringSet(url.host(), kept).apply();
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            for (Cookie cookie : getCookies(url.host())) {
                // matches also checks the path and the secure flag, so a stored cookie for this
                // host can still be left out of a given request.
                if (cookie.matches(url)) {
                    cookies.add(cookie);
                }
            }
            return cookies;
        }

        private static boolean contains(List<Cookie> cookies, String name) {
            for (Cookie cookie : cookies) {
                if (cookie.name().equals(name)) {
                    return true;
                }
            }
            return false;
        }
    }
}
