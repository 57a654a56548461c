/*
 * Appends a further page to the recommend line adapter on success; on failure it reports a failed
 * load to the activity's recommend list, and the rows already shown stay.
 */
package com.valvidex.travel.grouptravel;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;

import java.util.List;

class RecommendLineLoadMoreCallback implements ResultCallback {
        final RecommendLineAdapter adapter;

        RecommendLineLoadMoreCallback(RecommendLineAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onResult(ApiResponse response) {
            if (response.isSuccess()) {
                adapter.addData((List) response.getData());
            } else {
                adapter.activity.recommendList.loadFailed();
            }
        }
    }
