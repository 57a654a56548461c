package com.valvidex.travel.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Values in named SharedPreferences files; objects are kept as Gson JSON.
 */
public class SpUtils {

    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String file, String key) {
        return prefs(context, file).getString(key, null);
    }

    public static void putString(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String file, String key) {
        return prefs(context, file).getInt(key, 0);
    }

    public static void putInt(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key) {
        return prefs(context, file).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    public static <T> T getObject(Context context, Class<T> type, String file, String key) {
        return GSON.fromJson(getString(context, file, key), type);
    }

    /**
     * A null object is stored as JSON null and read back as null.
     */
    public static void putObject(Context context, Object object, String file, String key) {
        putString(context, file, key, GSON.toJson(object));
    }
}
