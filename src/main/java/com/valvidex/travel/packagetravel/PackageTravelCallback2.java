package com.valvidex.travel.packagetravel;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;

import java.util.List;

/**
 * Forwards the result of a list request to the adapter. The items are only touched when the
 * response succeeds.
 */
class PackageTravelCallback2 implements ResultCallback {
    final PackageTravelListAdapter fragment;

    PackageTravelCallback2(PackageTravelListAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            // The data is passed on as a raw List, so the element type is not checked here.
            fragment.addData((List) response.getData());
        } else {
            fragment.fragment.refreshLayout.loadFailed();
        }
    }
}
