/*
 * Handles a tap in a route-picking dialog by opening the want-to-go screen with the group's
 * number, the chosen route and that route's destination.
 */
package com.valvidex.travel.group.info;

import android.content.DialogInterface;

import com.valvidex.travel.network.bean.line.RouteItem;

import java.util.List;

class RouteSelectListener implements DialogInterface.OnClickListener {
    final GroupInfoActivity activity;
    final List<RouteItem.RouteEntity> routes;

    RouteSelectListener(GroupInfoActivity activity, List<RouteItem.RouteEntity> routes) {
        this.activity = activity;
        this.routes = routes;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's index, so routes must be in the same order as the dialog's
        // items.
        WantToGoActivity.start(activity, activity.groupBean.getNumber(), this.routes.get(which),
                this.routes.get(which).getDestination());
    }
}
