/*
 * Builds small content-only dialogs. Each method inflates a layout, puts the given text in its
 * content view, wraps it in a Dialog with the shared style and fixes the window size. The dialog
 * is returned without being shown, so callers must call show().
 */
package com.valvidex.travel.tools.handler;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvidex.travel.R;

public class DialogFactory {

    /**
     * Square variant at 350 by 350. The size goes into the window's layout params after
     * setContentView and is applied by setAttributes. LayoutParams sizes are in raw pixels, not
     * dp, so the physical size depends on screen density.
     */
    public static Dialog createVerticalDialog(Context context, String content) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_vertical, null);
        TextView textView = (TextView) layout.findViewById(R.id.tv_dialog_content);
        textView.setText(content);
        Dialog dialog = new Dialog(context, R.style.CalamaryDialog);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = 350;
        lp.height = 350;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Same steps as createVerticalDialog, but uses the horizontal layout and a 700 by 270 pixel
     * window.
     */
    public static Dialog createHorizontalDialog(Context context, String content) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_horizontal, null);
        TextView textView = (TextView) layout.findViewById(R.id.tv_dialog_content);
        textView.setText(content);
        Dialog dialog = new Dialog(context, R.style.CalamaryDialog);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = 700;
        lp.height = 270;
        window.setAttributes(lp);
        return dialog;
    }
}
