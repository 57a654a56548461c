/*
 * After a refresh, replaces the group travel rows with the first page and then marks the refresh
 * complete; a failed response marks the refresh failed and keeps the previous rows.
 */
package com.valvidex.travel.grouptravel;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;

import java.util.List;

class GroupTravelRefreshCallback implements ResultCallback {
    final GroupTravelListAdapter adapter;

    GroupTravelRefreshCallback(GroupTravelListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            adapter.setData((List) response.getData());
            adapter.fragment.refreshLayout.loadComplete();
        } else {
            adapter.fragment.refreshLayout.loadFailed();
        }
    }
}
