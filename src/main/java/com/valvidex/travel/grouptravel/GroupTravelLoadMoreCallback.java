/*
 * Appends the next page of products to the group travel adapter; on failure it reports a failed
 * load to the fragment's refresh layout and leaves the existing rows untouched.
 */
package com.valvidex.travel.grouptravel;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;

import java.util.List;

class GroupTravelLoadMoreCallback implements ResultCallback {
    final GroupTravelListAdapter adapter;

    GroupTravelLoadMoreCallback(GroupTravelListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            adapter.addData((List) response.getData());
        } else {
            adapter.fragment.refreshLayout.loadFailed();
        }
    }

}
