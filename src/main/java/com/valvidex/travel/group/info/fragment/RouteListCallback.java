/*
 * Receives the route-list response for RouteListAdapter.onRefresh, stores it on LineFragment and
 * rebuilds the list.
 */
package com.valvidex.travel.group.info.fragment;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.line.RouteItem;

class RouteListCallback implements ResultCallback {
    final RouteListAdapter adapter;

    RouteListCallback(RouteListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            // routeItem and routes must be assigned before fillRoutes, because onBindItem reads
            // both.
            adapter.fragment.routeItem = (RouteItem) response.getData();
            adapter.fragment.routes = adapter.fragment.routeItem.getRoute();
            adapter.fillRoutes(adapter.fragment.routes, adapter.fragment.routeItem.isIs_admin());
        } else {
            // A failed request keeps the previous routeItem and routes and lets the refresh view
            // show its failure state.
            adapter.fragment.listView.loadFailed();
        }
    }
}
