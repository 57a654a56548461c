/*
 * Shows a city list in a RefreshLayoutView. The screen is opened for a result with a
 * slide-in-from-bottom animation. onCreate sets the status bar and toolbar, attaches a
 * CityListAdapter, and schedules CityRefreshTask to run 100 ms later.
 */
package com.valvidex.travel.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.refreshlayoutview.RefreshLayoutView;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 城市切换页面
 */
@ContentView(R.layout.activity_city_change)
public class CityChangeActivity extends BaseActivity {

    final int[] cityIcons = {
            R.drawable.ic_city_gz,
            R.drawable.ic_city_sz,
    };
    @InjectView(R.id.rf_layout)
    RefreshLayoutView refreshLayout;

    /**
     * 开启动画
     *
     * @param activity
     * @param requestCode
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CityChangeActivity.class);
        // Started for a result, so the caller receives the outcome under requestCode. The
        // transition is overridden right after the start.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_in_to_bottom, R.anim.activity_nothing);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed, which finishes the activity, so the exit uses the
        // out-to-bottom animation.
        overridePendingTransition(R.anim.activity_nothing, R.anim.activity_out_to_buttom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.blue);
        initToolbar();
        setupRefreshLayout();
    }

    private void setupRefreshLayout() {
        refreshLayout.setAdatper(new CityListAdapter(this, this, R.layout.layout_city_change_item));
        // Posting through the view runs the task on the UI thread after a 100 ms delay, not during
        // onCreate.
        refreshLayout.postDelayed(new CityRefreshTask(this), 100);
        refreshLayout.setEmptyView(R.drawable.app_launcher, R.string.pull_down_refresh);
        refreshLayout.setEnabledUP(false);
    }
}
