/*
 * Opens DiyRouteInfoActivity for one route, passing its uid, the host's current Group and the
 * admin flag from the last route response. For that reason routeItem must already be loaded.
 */
package com.valvidex.travel.group.info.fragment;

import android.view.View;

import com.valvidex.travel.group.line.DiyRouteInfoActivity;
import com.valvidex.travel.network.bean.line.RouteItem;

class RouteDetailClickListener implements View.OnClickListener {
    final RouteListAdapter adapter;
    final RouteItem.RouteEntity route;

    RouteDetailClickListener(RouteListAdapter adapter, RouteItem.RouteEntity route) {
        this.adapter = adapter;
        this.route = route;
    }

    @Override
    public void onClick(View v) {
        DiyRouteInfoActivity.start(adapter.fragment.getActivity(), route.getUid(),
                adapter.fragment.groupInfoActivity.getGroup(), adapter.fragment.routeItem.isIs_admin());
    }
}
