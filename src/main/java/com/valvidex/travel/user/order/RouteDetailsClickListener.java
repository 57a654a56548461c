/*
 * Opens GroupTourRouteDetailsActivity for the clicked group order, passing the order's code and
 * starting it from the fragment's hosting activity.
 */
package com.valvidex.travel.user.order;

import android.view.View;

import com.valvidex.travel.network.bean.order.GroupTravelOrderListBean;

class RouteDetailsClickListener implements View.OnClickListener {

    final GroupOrderListAdapter adapter;

    final GroupTravelOrderListBean order;

    RouteDetailsClickListener(GroupOrderListAdapter adapter, GroupTravelOrderListBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        GroupTourRouteDetailsActivity.start(adapter.fragment.getActivity(), order.getCode());
    }
}
