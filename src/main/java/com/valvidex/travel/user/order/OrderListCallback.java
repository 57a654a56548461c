/*
 * Receives the reply to the order-list request that PersonalOrderAdapter.onRefresh starts, and
 * fills the adapter from it or shows the error message.
 */
package com.valvidex.travel.user.order;

import java.util.ArrayList;
import java.util.List;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.bean.PackageTravelOrderListBean;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

class OrderListCallback implements ResultCallback {
    final PersonalOrderAdapter adapter;

    OrderListCallback(PersonalOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            // Only a fragment whose listType is 1 takes the response data, cast unchecked to a
            // list of orders; any other list type gets an empty list, even on success.
            if (adapter.fragment.listType == 1) {
                adapter.setData((List<PackageTravelOrderListBean>) response.getData());
            } else {
                adapter.setData(new ArrayList<PackageTravelOrderListBean>());
            }
        } else {
            MsgToast.getInstance().showToast(response.getMessage());
            // Only the failure path calls loadComplete here, so the refresh indicator is stopped
            // after the toast.
            adapter.fragment.refreshLayout.loadComplete();
        }
    }
}
