/*
 * Lets the user pick destination cities, up to the trip's day count. startForResult passes the day
 * count and any regions already chosen. initData attaches a CityListAdapter and posts
 * LoadCitiesRunnable, whose refresh fills allRegions through RegionsCallback. CityClickListener
 * edits selectedRegions and the saveItem title, and the save action returns selectedRegions with
 * RESULT_OK.
 */
package com.valvidex.travel.group.line;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.refreshlayoutview.RefreshLayoutView;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.bean.line.ResourceRegionItem;
import com.valvidex.travel.tools.MsgToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;

@ContentView(R.layout.activity_select_destination)
public class SelectDestinationActivity extends BaseActivity {

    RefreshLayoutView listView;
    /**
     * Set in onCreateOptionsMenu; CityClickListener updates its title with the count.
     */
    MenuItem saveItem;
    List<ResourceRegionItem> allRegions = new ArrayList<>();
    List<ResourceRegionItem> selectedRegions = new ArrayList<>();
    /**
     * Read from day_count. It is 0 when the extra is missing, and then every attempt to add is
     * refused.
     */
    int maxCount = 0;

    private void bindViews() {
        listView = (RefreshLayoutView) findViewById(R.id.lv_city);
    }

    public static void startForResult(Activity act, int day, List<ResourceRegionItem> items) {
        Intent intent = new Intent(act, SelectDestinationActivity.class);
        intent.putExtra("day_count", day);
        // Uses request code 1, and the chosen regions come back under the same bean key.
        intent.putExtra("bean", (Serializable) items);
        act.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.blue);
        initToolbar();
        bindViews();
        initData();
    }

    private void initData() {
        maxCount = getIntent().getIntExtra("day_count", 0);
        final List<ResourceRegionItem> regions = (List<ResourceRegionItem>) getIntent().getSerializableExtra("bean");
        // The pre-selected regions are kept as given until RegionsCallback replaces them with the
        // loaded objects that have the same code.
        if (regions != null && !regions.isEmpty()) {
            selectedRegions.addAll(regions);
        }
        listView.setAdatper(new CityListAdapter(this, this, R.layout.layout_destination_list_item));
        listView.setEnabledUP(false);
        listView.postDelayed(new LoadCitiesRunnable(this), 50L);
    }

    /**
     * A linear search by code that returns the first region in items with an equal code, or null.
     */
    ResourceRegionItem findMatching(List<ResourceRegionItem> items, ResourceRegionItem item) {
        for (ResourceRegionItem region : items) {
            if (region.getCode().equals(item.getCode())) {
                return region;
            }
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_destination, menu);
        saveItem = menu.findItem(R.id.action_save_destination);
        // Shows the count as selected over maximum: 2 cities chosen on a 3-day trip gives (2/3).
        saveItem.setTitle("确定(" + selectedRegions.size() + "/" + maxCount + ")");
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save_destination) {
            // Finishing needs at least one region; otherwise a toast shows and the screen stays
            // open.
            if (!selectedRegions.isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("bean", (Serializable) selectedRegions);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                MsgToast.getInstance().showToast("未选择目的地");
            }
        }
        // Reached for every menu item, including after finish.
        return super.onOptionsItemSelected(item);
    }
}
