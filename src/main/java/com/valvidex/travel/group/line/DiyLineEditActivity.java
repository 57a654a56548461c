/*
 * Second step of route building. The user fills each day of a route with resource items, then
 * submits them. itemLists holds one list per day: either blank lists for day_count days, or the
 * previous plan given to startForResult. DayListAdapter is built with this activity and shown in a
 * refresh view with pulling disabled. onActivityResult replaces the list of the day at currentDay.
 * Tapping the line layout sends all days through submitRouteResources, and on success the screen
 * ends with result code 998.
 */
package com.valvidex.travel.group.line;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.refreshlayoutview.RefreshLayoutView;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.group.line.guide.DiyLineGuideFragment;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.line.ResourceRegionItem;
import com.valvidex.travel.network.bean.resource.ResourceItem;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.CityPrefs;
import com.valvidex.travel.tools.MsgToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;

@ContentView(R.layout.activity_diy_line_edit)
public class DiyLineEditActivity extends BaseActivity implements View.OnClickListener {

    private RefreshLayoutView routeList;
    private LinearLayout lineLayout;
    private TextView dayText;
    /**
     * Index i is day i, counted from 0. When built fresh there are exactly day_count lists;
     * otherwise there are as many as the old plan has.
     */
    List<List<ResourceItem>> itemLists = new ArrayList<>();
    private com.refreshlayoutview.BaseListAdapter<List<ResourceItem>> adapter;
    private TextView saveButton;
    List<ResourceRegionItem> regionItems;
    /**
     * Route uid from the "id" int extra; 0 if the extra is missing.
     */
    private int routeId;
    private String groupId;
    private int dayCount;

    @Override
    public void onResult(ApiResponse response) {
        super.onResult(response);
        if (response.isSuccess()) {
            // 998 is the same number startForResult uses as its request code. DiyRouteInfoActivity
            // reloads the route when it gets 998.
            setResult(998);
            finish();
        } else {
            MsgToast.getInstance().showToast(response.getMessage());
        }
    }

    /**
     * Starts without an old plan, so every day begins empty.
     */
    public static void start(Activity activity, String groupId, int routeId, int daysCount, List<ResourceRegionItem>
            resourceRegionItems) {
        Intent intent = new Intent(activity, DiyLineEditActivity.class);
        intent.putExtra("id", routeId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("day_count", daysCount);
        intent.putExtra("bean", (Serializable) resourceRegionItems);
        activity.startActivity(intent);
    }

    /**
     * Starts an edit of an existing route. oldData holds the current items for each day and
     * becomes itemLists. Request code 998.
     */
    public static void startForResult(Activity activity, String groupId, int routeId, int daysCount, List<ResourceRegionItem> resourceRegionItems, List<List<ResourceItem>> oldData) {
        Intent intent = new Intent(activity, DiyLineEditActivity.class);
        intent.putExtra("id", routeId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("day_count", daysCount);
        intent.putExtra("bean", (Serializable) resourceRegionItems);
        intent.putExtra("resourceItemLists", (Serializable) oldData);
        activity.startActivityForResult(intent, 998);
    }

    private void bindViews() {
        dayText = (TextView) findViewById(R.id.showDay);
        routeList = (RefreshLayoutView) findViewById(R.id.rc_route);
        saveButton = (TextView) findViewById(R.id.btn_save_line);
        lineLayout = (LinearLayout) findViewById(R.id.ll_line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.blue);
        initToolbar();
        bindViews();
        setupViews();
    }

    private void setupViews() {

        if (CityPrefs.shouldShowEditGuide(this)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(android.R.id.content, DiyLineGuideFragment.newInstance(2));
            transaction.addToBackStack(null);
            transaction.commit();
        }
        dayCount = getIntent().getIntExtra("day_count", 0);
        groupId = getIntent().getStringExtra("groupId");
        routeId = getIntent().getIntExtra("id", 0);
        regionItems = (List<ResourceRegionItem>) getIntent().getSerializableExtra("bean");
        List<List<ResourceItem>> oldData = (List<List<ResourceItem>>) getIntent().getSerializableExtra("resourceItemLists");
        // With no old plan, day_count 3 gives three empty lists. With an old plan its lists are
        // used as they are, and day_count only sets the number shown.
        if (oldData == null || oldData.isEmpty()) {
            for (int i = 0; i < dayCount; i++) {
                itemLists.add(new ArrayList<ResourceItem>());
            }
        } else {
            itemLists.addAll(oldData);
        }

        dayText.setText(String.valueOf(dayCount));
        lineLayout.setOnClickListener(this);
        adapter = new DayListAdapter(this, this, R.layout.diy_line_item);
        routeList.setAdatper(adapter);
        // Both pull gestures are disabled on the route list.
        routeList.setEnabledUP(false);
        routeList.setEnabledDown(false);
        routeList.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_line:
                // Sends every day's list, empty ones included.
                registerCall(NetworkApi.submitRouteResources(groupId, routeId, itemLists));
                break;
        }
    }

    /**
     * Index into itemLists of the day being edited. It is package-private and must be within range
     * when a picker result arrives.
     */
    int currentDay;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each OK result replaces the whole day's list in place instead of appending to it. For
        // example, a day holding A and B that gets back B and C ends up as B and C.
        if (resultCode == Activity.RESULT_OK) {
            List<ResourceItem> itemsBean = (List<ResourceItem>) data.getSerializableExtra("bean");
            List<ResourceItem> list = itemLists.get(currentDay);
            list.clear();
            list.addAll(itemsBean);
            adapter.notifyDataSetChanged();

        }
    }
}
