/*
 * Handles the page-1 response of a collection refresh. On success the returned items replace the
 * adapter's whole list; on failure the server message is toasted and the refresh layout is told
 * loading is complete.
 */
package com.valvidex.travel.user;

import java.util.List;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.bean.CollectBean;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

class CollectListCallback implements ResultCallback {

    final CollectAdapter adapter;

    CollectListCallback(CollectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            adapter.setData((List<CollectBean>) response.getData());
        } else {
            MsgToast.getInstance().showToast(response.getMessage());
            adapter.activity.refreshLayout.loadComplete();
        }
    }
}
