/*
 * Shows the wish list of one route in a group and lets the user add to it. onCreate reads the
 * group, route and destination extras, builds the list, then requests the route's wish list.
 * onResult fills the adapter and only then arms the add button. A resource returned to
 * onActivityResult is added through addWish, and WantToGoReloadCallback then requests the wish
 * list again so onResult redraws it.
 */
package com.valvidex.travel.group.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;

import com.refreshlayoutview.DividerItemDecoration;
import com.refreshlayoutview.RefreshLayoutView;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.group.info.adapter.WantResourceAdapter;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.WantResourceBean;
import com.valvidex.travel.network.bean.line.RouteItem;
import com.valvidex.travel.network.bean.resource.ResourceItem;

import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_want_to_go)
public class WantToGoActivity extends BaseActivity {
    WantResourceAdapter resourceAdapter;

    @InjectView(R.id.lv_poi)
    private RefreshLayoutView resourceList;
    @InjectView(R.id.btn_add_by_self)
    private RelativeLayout addBySelfButton;

    /**
     * Read from extras in onCreate; routeUid stays 0 when no route was passed.
     */
    String groupNumber;
    String destinationCodes;
    int routeUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RouteItem.RouteEntity route = (RouteItem.RouteEntity) getIntent().getSerializableExtra("RouteEntity");
        groupNumber = getIntent().getStringExtra("GroupNumber");
        destinationCodes = getIntent().getStringExtra("DestinationStr");

        // Must come after groupNumber is read, because the adapter is built with it.
        setupList();

        // Without a route no request is sent and the list stays empty; a route with no name gets
        // the default toolbar.
        if (route != null) {
            if (route.getName() != null)
                setToolbarTitle(route.getName());
            else
                initToolbar();
            routeUid = route.getUid();
            registerCall(NetworkApi.getWishList(groupNumber, routeUid));
        } else {
            initToolbar();
        }
    }

    public void setupList() {
        resourceList.setEnabled(false);
        resourceList.setDividerItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL, 1));
        resourceList.setEnabledDown(false);
        resourceList.setEnabledUP(false);

        resourceAdapter = new WantResourceAdapter(groupNumber,
                this, R.layout.layout_wish_list_item);
        resourceList.setAdatper(resourceAdapter);
        resourceList.setEmptyView(R.drawable.ic_error_no_result);
        resourceList.setErrorView(R.drawable.ic_error_out_login);

    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        super.onResult(apiResponse);
        if (apiResponse.isSuccess()) {
            // Every call registered for this screen is getWishList, whose data is taken as a
            // List of WantResourceBean.
            List<WantResourceBean> resources = (List<WantResourceBean>) apiResponse.getData();
            resourceAdapter.setData(resources);
            // The add button gets its listener only after a successful load, so tapping it earlier
            // does nothing; each reload attaches a fresh listener.
            addBySelfButton.setOnClickListener(new AddScheduleClickListener(this));
        }
    }

    public static void start(Context context, String groupNumber, RouteItem.RouteEntity routeItem, String destinationStr) {
        Intent starter = new Intent(context, WantToGoActivity.class);
        starter.putExtra("GroupNumber", groupNumber);
        starter.putExtra("RouteEntity", routeItem);
        starter.putExtra("DestinationStr", destinationStr);
        context.startActivity(starter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Any request code with RESULT_OK is taken as a picked resource under the extra
            // "bean".
            ResourceItem resourceItem = (ResourceItem) data.getSerializableExtra("bean");

            // The route uid and resource id are sent as strings, so uid 12 becomes "12". The reply
            // goes to WantToGoReloadCallback, not onResult.
            executeWithCallback(NetworkApi.addWish(groupNumber, routeUid + "", resourceItem.getId()+""), new WantToGoReloadCallback(this));

        }
    }

}
