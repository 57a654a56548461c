/*
 * Starts sign-up for the group's current order by sending the fragment's group id and the Group's
 * order code. SignUpResultCallback handles the outcome.
 */
package com.valvidex.travel.group.info.fragment;

import android.view.View;

import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.Group;

class SignUpClickListener implements View.OnClickListener {
    final RouteListAdapter adapter;
    final Group group;

    SignUpClickListener(RouteListAdapter adapter, Group group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        NetworkApi.subscribe(NetworkApi.signUpGroup(adapter.fragment.groupId, group.getOrder_code()), new SignUpResultCallback(this));
    }
}
