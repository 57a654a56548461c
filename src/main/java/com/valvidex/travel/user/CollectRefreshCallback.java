/*
 * Handles a load-more page of collections. On success the returned items are appended after those
 * already shown; on failure the server message is toasted and the refresh layout is told loading
 * is complete, leaving the current rows in place.
 */
package com.valvidex.travel.user;

import java.util.List;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.bean.CollectBean;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

class CollectRefreshCallback implements ResultCallback {

    final CollectAdapter adapter;

    CollectRefreshCallback(CollectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            adapter.addData((List<CollectBean>) response.getData());
        } else {
            MsgToast.getInstance().showToast(response.getMessage());
            adapter.activity.refreshLayout.loadComplete();
        }
    }
}
