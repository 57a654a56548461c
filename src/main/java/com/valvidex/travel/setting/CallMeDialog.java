/*
 * Dialog with a single call button. open builds and shows it for an activity, show widens its
 * window to 90% of the screen width, and tapping the button dials a fixed phone number through
 * AppActions.
 */
package com.valvidex.travel.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.tools.AppActions;

public class CallMeDialog extends Dialog implements
        View.OnClickListener {

    private Context context;
    private View contentView;

    private TextView callButton;

    /**
     * The context must be an Activity, because show and onClick cast it to one; open always passes
     * an Activity.
     */
    public CallMeDialog(Context context) {
        super(context, R.style.CalamaryDialog);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(
                R.layout.activity_call_me, null);
        bindViews();
        setContentView(contentView);
    }

    private void bindViews() {
        callButton = contentView.findViewById(R.id.btn_call_me);
        callButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        WindowManager windowManager = ((Activity) context).getWindowManager();

        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width comes from the default display and is truncated to an int. For example, a
        // 1080-pixel-wide screen gives a 972-pixel dialog.
        lp.width = (int) (display.getWidth() * 0.9); // 宽度为屏幕的0.9
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        String phone = "0000-00000000";
        // The same cast context is handed to AppActions, so the call is placed from the activity
        // that opened the dialog.
        AppActions.callPhone((Activity) context, phone);
    }

    public static void open(Activity activity) {
        new CallMeDialog(activity).show();
    }
}
