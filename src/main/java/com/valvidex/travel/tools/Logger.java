package com.valvidex.travel.tools;

import android.util.Log;

public class Logger {

    private static final String TAG = "travel";

    public static void error(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void info(Object message) {
        Log.i(TAG, String.valueOf(message));
    }
}
