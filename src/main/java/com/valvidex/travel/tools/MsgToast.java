package com.valvidex.travel.tools;

import android.text.TextUtils;
import android.widget.Toast;

import com.valvidex.travel.base.App;

/**
 * Toasts on the application context. Null or empty text (e.g. a cancelled call) shows nothing.
 */
public class MsgToast {

    private static MsgToast instance;

    public static MsgToast getInstance() {
        if (instance == null) {
            instance = new MsgToast();
        }
        return instance;
    }

    public void showToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private void show(String text, int duration) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(App.getInstance(), text, duration).show();
        }
    }
}
