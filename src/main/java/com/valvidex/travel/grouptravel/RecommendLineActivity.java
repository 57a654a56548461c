/*
 * Lists recommended routes for one region, taking its id and name from the intent extras set by
 * start. setupList builds the adapter for that region and posts a reload task on the list view.
 */
package com.valvidex.travel.grouptravel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.refreshlayoutview.RefreshLayoutView;
import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.BaseActivity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_recommend_line)
public class RecommendLineActivity extends BaseActivity {
    @InjectView(R.id.recommendView)
    RefreshLayoutView recommendList;
    @InjectView(R.id.tv_msg)
    private TextView messageView;

    /**
     * The extra keys must match the ones read in setupList.
     */
    public static void start(Activity activity, int regionId, String regionName) {
        Intent intent = new Intent();
        intent.setClass(activity, RecommendLineActivity.class);
        intent.putExtra("region", regionId);
        intent.putExtra("regionName", regionName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.blue);
        initToolbar();
        setupList();
    }

    private void setupList() {
        // Without a "region" extra, the current city's code is used.
        int regionId = getIntent().getIntExtra("region", App.getInstance().getCurrentCity().getCityCode());
        String regionName = getIntent().getStringExtra("regionName");
        // A missing name leaves the header text null.
        messageView.setText(regionName);

        // The adapter is built for a single region id fixed at creation.
        RecommendLineAdapter adapter = new RecommendLineAdapter(this, this, R.layout.group_travel_item, regionId);
        recommendList.setAdatper(adapter);
        // Posting to the list view runs the reload task on the main thread 100 ms later, after
        // onCreate has returned.
        recommendList.postDelayed(new RecommendLineReloadTask(this), 100);
    }
}
