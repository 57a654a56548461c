package com.valvidex.travel.group.info.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.valvidex.travel.network.bean.line.RouteItem;

/**
 * onBindItem creates a new instance on every bind, so the cached dialog is reused only for repeated
 * taps on the same bound row.
 */
class DeleteRouteClickListener implements View.OnClickListener {
    final RouteListAdapter adapter;
    final RouteItem.RouteEntity route;

    DeleteRouteClickListener(RouteListAdapter adapter, RouteItem.RouteEntity route) {
        this.adapter = adapter;
        this.route = route;
    }

    public AlertDialog.Builder dialogBuilder;

    @Override
    public void onClick(View v) {
        // Builds the confirmation dialog on the first tap only.
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(adapter.fragment.getActivity()).setMessage("确定删除线路?")
                    .setNegativeButton("确定", new ConfirmDeleteClickListener(this))
                    .setPositiveButton("取消", new CancelDeleteClickListener(this));
        }
        dialogBuilder.show();
    }
}
