/*
 * Handles the result of a load-more request for the package-travel list. Successful responses
 * append their data to the adapter, and failures tell the fragment's refresh layout that loading
 * failed.
 */
package com.valvidex.travel.packagetravel;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;

import java.util.List;

class PackageTravelLoadMoreCallback implements ResultCallback {
    final PackageTravelListAdapter adapter;

    PackageTravelLoadMoreCallback(PackageTravelListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            // The response data is passed on as a raw List, so its element type is not checked
            // here.
            adapter.addData((List) response.getData());
        } else {
            adapter.fragment.refreshLayout.loadFailed();
        }
    }
}
