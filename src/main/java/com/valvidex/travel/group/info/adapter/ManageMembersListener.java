/*
 * Tapping the kick entry opens the member management screen for this group, identified by its
 * number.
 */
package com.valvidex.travel.group.info.adapter;

import android.view.View;

import com.valvidex.travel.group.info.GroupMembersManagerActivity;

class ManageMembersListener implements View.OnClickListener {
    final GroupMembersAdapter adapter;

    ManageMembersListener(GroupMembersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        GroupMembersManagerActivity.start(this.adapter.context, this.adapter.group.getNumber());
    }
}
