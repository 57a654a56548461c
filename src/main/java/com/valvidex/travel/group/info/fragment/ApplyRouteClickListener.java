/*
 * Handles a tap on a route's submit-for-review button by showing the fragment's shared
 * ExamineDialog for that route. The dialog is created once and kept in LineFragment.lineDialog.
 * Each tap binds a new ApplyRouteResultCallback to it, so the result applies to this row's route
 * and group.
 */
package com.valvidex.travel.group.info.fragment;

import android.view.View;

import com.valvidex.travel.group.line.ExamineDialog;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.bean.line.RouteItem;

class ApplyRouteClickListener implements View.OnClickListener {
    final RouteListAdapter adapter;
    final Group group;
    final RouteItem.RouteEntity route;

    ApplyRouteClickListener(RouteListAdapter adapter, Group group, RouteItem.RouteEntity route) {
        this.adapter = adapter;
        this.group = group;
        this.route = route;
    }

    @Override
    public void onClick(View v) {
        if (adapter.fragment.lineDialog == null) {
            adapter.fragment.lineDialog = new ExamineDialog(adapter.fragment.getActivity());
        }
        adapter.fragment.lineDialog.setExamineCallback(new ApplyRouteResultCallback(this));
        adapter.fragment.lineDialog.showExamine(adapter.fragment.groupId, route.getUid());
    }
}
