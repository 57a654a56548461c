/*
 * Tapping the invite entry asks the server for a share link for the group, passing its number as
 * an integer, and hands the result to InviteShareCallback.
 */
package com.valvidex.travel.group.info.adapter;

import android.view.View;

import com.valvidex.travel.network.NetworkApi;

class InviteMemberListener implements View.OnClickListener {
    final GroupMembersAdapter adapter;

    InviteMemberListener(GroupMembersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NetworkApi.subscribe(NetworkApi.shareGroup(Integer.valueOf(this.adapter.group.getNumber())), new InviteShareCallback(this));
    }
}
