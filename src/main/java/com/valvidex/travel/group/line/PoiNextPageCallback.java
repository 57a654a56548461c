/*
 * Handles a later page. On success, the rows are appended after chosen items are marked. On
 * failure, the fragment's list view is told that loading failed.
 */
package com.valvidex.travel.group.line;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;

import java.util.List;

class PoiNextPageCallback implements ResultCallback {

    final PoiListAdapter adapter;

    PoiNextPageCallback(PoiListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            adapter.addData((List) response.getData());
        } else {
            adapter.fragment.listView.loadFailed();
        }
    }
}
