// Stands in for the RongCloud IM SDK: its logger.
package io.rong.common;

import android.util.Log;

public class RLog {
    public static void e(Object obj, String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
