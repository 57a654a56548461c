/*
 * First step of building a custom route. The user sets a day count from 1 to 9 and picks
 * destinations, then submits to create the route. Destinations come back from
 * SelectDestinationActivity into selectedRegions, which also feeds the grid adapter. Tapping the
 * line layout calls NetworkApi.createDiyRoute through registerCall. onResult handles the reply: on
 * success it opens DiyLineEditActivity with the new route uid, the day count and the regions, then
 * closes this screen. A guide fragment may cover the screen when CityPrefs says it should.
 */
package com.valvidex.travel.group.line;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.group.line.adapter.AreaListAdapter;
import com.valvidex.travel.group.line.guide.DiyLineGuideFragment;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.line.ResourceRegionItem;
import com.valvidex.travel.network.bean.line.RouteSubmit;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.CityPrefs;
import com.valvidex.travel.tools.MsgToast;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;

@ContentView(R.layout.activity_diy_line)
public class DiyLineActivity extends BaseActivity implements View.OnClickListener {

    private GridView gridView;
    private ImageButton dayCutButton;
    private TextView dayText;
    private ImageButton addDestinationButton;
    private ImageButton dayPlusButton;
    private TextView diyLineButton;
    private AreaListAdapter adapter;
    /**
     * Cleared and refilled rather than replaced. It is handed to the adapter after each pick, to
     * the destination picker and to the create call.
     */
    private List<ResourceRegionItem> selectedRegions = new ArrayList<>();
    /**
     * Read from the "id" extra. It is sent to createDiyRoute and passed on as the group id
     * argument of DiyLineEditActivity.start.
     */
    private String routeId;
    private LinearLayout lineLayout;

    @Override
    public void onResult(ApiResponse response) {
        super.onResult(response);
        if (response.isSuccess()) {
            RouteSubmit submitResult = (RouteSubmit) response.getData();
            // The day count is read back from dayText, the only place the count is kept. It is
            // handed to the edit screen together with the uid from the reply.
            DiyLineEditActivity.start(this, routeId, submitResult.getRoute_uid(), Integer.valueOf(dayText.getText()
                    .toString()), selectedRegions);
            finish();
        } else {
            MsgToast.getInstance().showToast(response.getMessage());
        }
    }

    public static void start(Activity activity, String routeId) {
        Intent intent = new Intent(activity, DiyLineActivity.class);
        intent.putExtra("id", routeId);
        activity.startActivity(intent);
    }

    private void bindViews() {
        gridView = (GridView) findViewById(R.id.diy_area_list);
        dayCutButton = (ImageButton) findViewById(R.id.btnDayCut);
        dayText = (TextView) findViewById(R.id.showDay);
        addDestinationButton = (ImageButton) findViewById(R.id.btn_add_destination);
        dayPlusButton = (ImageButton) findViewById(R.id.btnDayPlus);
        diyLineButton = (TextView) findViewById(R.id.btn_line_diy);
        lineLayout = (LinearLayout) findViewById(R.id.ll_line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.blue);
        initToolbar();
        bindViews();
        setupListeners();
    }

    private void setupListeners() {
        routeId = getIntent().getStringExtra("id");

        // The day count lives only in this text. onClick parses it on every click.
        dayText.setText("1");
        addDestinationButton.setOnClickListener(this);
        lineLayout.setOnClickListener(this);
        dayCutButton.setOnClickListener(this);
        dayPlusButton.setOnClickListener(this);

        adapter = new AreaListAdapter(this);
        gridView.setAdapter(adapter);
        // The guide replaces the whole content view and goes on the back stack, so the first back
        // press removes the guide before it can leave the screen.
        if (CityPrefs.shouldShowGuide(this)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(android.R.id.content, DiyLineGuideFragment.newInstance(0));
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Parsed on each click, so every case works with the count currently shown.
        int day = Integer.parseInt(dayText.getText().toString());
        switch (v.getId()) {
            case R.id.btnDayCut:
                // Example: at 3, a cut shows 2, and a grid holding 3 entries loses its last one so
                // it no longer exceeds the day count. At 1 nothing changes.
                if (day != 1) {
                    dayText.setText(Integer.toString(--day));
                    if (day < adapter.getCount()) {
                        adapter.removeLast();
                    }
                }
                if (day == 1) {
                    dayCutButton.setImageResource(R.drawable.creat_order_num_cut_unable);
                }
                // Stepping down from 9 to 8 restores the plus icon that was grayed at the cap.
                if (day == 8) {
                    dayPlusButton.setImageResource(R.drawable.creat_order_num_plus);
                }
                break;
            case R.id.btnDayPlus:
                // Leaving 1 re-enables the cut icon. The count stops at 9, where the plus icon
                // turns gray and further taps do nothing.
                if (day == 1) {
                    dayCutButton.setImageResource(R.drawable.creat_order_num_cut);
                }
                if (day != 9) {
                    dayText.setText(Integer.toString(++day));
                    if (day == 9) {
                        dayPlusButton.setImageResource(R.drawable.creat_order_num_plus_gray);
                    }
                }
                break;
            case R.id.btn_add_destination:
                // Passes the current day count and selection to the picker; its result comes back
                // in onActivityResult.
                SelectDestinationActivity.startForResult(this, day, selectedRegions);
                break;
            case R.id.ll_line:
                // Checks the adapter's regions, which setRegions fills from selectedRegions,
                // before anything is sent.
                if (adapter.getRegions() == null || adapter.getRegions().size() == 0) {
                    MsgToast.getInstance().showToast("您还没有添加目的地");
                } else {
                    registerCall(NetworkApi.createDiyRoute(routeId, day, selectedRegions));
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK is treated as a destination result, whatever the request code. The
        // returned list is copied into selectedRegions, so the field keeps the same list instance.
        if (resultCode == Activity.RESULT_OK) {
            List<ResourceRegionItem> beans = (List<ResourceRegionItem>) data.getSerializableExtra("bean");
            selectedRegions.clear();
            selectedRegions.addAll(beans);
            adapter.setRegions(selectedRegions);
        }
    }
}
