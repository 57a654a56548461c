/*
 * When a sign-up cancellation is confirmed, sends a removal request for the selected member of the
 * adapter's group and hands the response to DeleteMemberCallback.
 */
package com.valvidex.travel.group.info.adapter;

import android.content.DialogInterface;

import com.valvidex.travel.network.NetworkApi;

import java.util.ArrayList;
import java.util.List;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final SignUpDeleteListener parent;

    ConfirmDeleteListener(SignUpDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The request takes a list, so the single uid is wrapped in one.
        List<Integer> memberUid = new ArrayList<>();
        memberUid.add(Integer.valueOf(this.parent.member.getMember_uid()));
        NetworkApi.subscribe(NetworkApi.removeSignUpMembers(this.parent.adapter.groupId, memberUid), new DeleteMemberCallback(this));
    }
}
