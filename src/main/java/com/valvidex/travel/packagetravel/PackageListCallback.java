/*
 * Handles the first-page product list request sent by PackageTravelListAdapter.onRefresh. On
 * success the returned data goes to the adapter's setData; on failure the fragment's refresh
 * layout is told the load failed.
 */
package com.valvidex.travel.packagetravel;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;

import java.util.List;

class PackageListCallback implements ResultCallback {
    final PackageTravelListAdapter adapter;

    PackageListCallback(PackageTravelListAdapter packageTravelListAdapter) {
        this.adapter = packageTravelListAdapter;
    }

    public void onResult(ApiResponse apiresponse) {
        if (apiresponse.isSuccess()) {
            adapter.setData((List) apiresponse.getData());
        } else {
            adapter.fragment.refreshLayout.loadFailed();
        }
    }
}
