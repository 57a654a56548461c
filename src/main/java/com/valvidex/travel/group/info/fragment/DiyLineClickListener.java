/*
 * Opens DiyLineActivity for the fragment's group. RouteListAdapter binds it to the add button on
 * an admin's trailing placeholder row.
 */
package com.valvidex.travel.group.info.fragment;

import android.view.View;

import com.valvidex.travel.group.line.DiyLineActivity;

class DiyLineClickListener implements View.OnClickListener {
    final RouteListAdapter adapter;

    DiyLineClickListener(RouteListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        DiyLineActivity.start(adapter.fragment.getActivity(), adapter.fragment.groupId);
    }
}
