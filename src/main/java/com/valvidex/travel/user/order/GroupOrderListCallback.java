/*
 * Handles the group order fetch. On success the list is filled with the returned orders only when
 * the fragment's listType is 0, and any other listType gets an empty list. On failure the message
 * is toasted and loading is marked complete.
 */
package com.valvidex.travel.user.order;

import java.util.ArrayList;
import java.util.List;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.bean.order.GroupTravelOrderListBean;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

class GroupOrderListCallback implements ResultCallback {

    final GroupOrderListAdapter adapter;

    GroupOrderListCallback(GroupOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            if (adapter.fragment.listType == 0) {
                adapter.setData((List<GroupTravelOrderListBean>) response.getData());
            } else {
                // The empty list still replaces the old data, so a non-zero tab never keeps
                // earlier rows.
                adapter.setData(new ArrayList<GroupTravelOrderListBean>());
            }

        } else {
            MsgToast.getInstance().showToast(response.getMessage());
            adapter.fragment.refreshLayout.loadComplete();
        }
    }
}
