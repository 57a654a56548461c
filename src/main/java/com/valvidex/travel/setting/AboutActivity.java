/*
 * About screen: start launches it from any activity, and onCreate sets its layout, a blue status
 * bar and the toolbar.
 */
package com.valvidex.travel.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setStatusBarColor(R.color.blue);
        initToolbar();
    }
}
