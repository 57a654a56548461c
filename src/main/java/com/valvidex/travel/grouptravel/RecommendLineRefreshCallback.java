/*
 * Replaces every recommend line row with the first page on success; on failure it reports a failed
 * load to the recommend list and leaves the old rows.
 */
package com.valvidex.travel.grouptravel;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;

import java.util.List;

class RecommendLineRefreshCallback implements ResultCallback {

    final RecommendLineAdapter adapter;

    RecommendLineRefreshCallback(RecommendLineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            adapter.setData((List) response.getData());
        } else {
            adapter.activity.recommendList.loadFailed();
        }

    }
}
