/*
 * Turns a successful sign-up member response into a SignUpMemberAdapter and attaches it to the
 * fragment's grid. An unsuccessful response is ignored, which leaves the grid empty and the
 * adapter null.
 */
package com.valvidex.travel.group.info.fragment;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.group.info.adapter.SignUpMemberAdapter;
import com.valvidex.travel.network.response.ApiResponse;

import java.util.List;

class CheckInMembersCallback implements ResultCallback {
    final CheckInManagerFragment fragment;

    CheckInMembersCallback(CheckInManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            List members = (List) response.getData();
            // The adapter is stored on the fragment so refreshMembers can reach it later.
            fragment.adapter = new SignUpMemberAdapter(fragment.getActivity(), members, fragment.groupNumber);
            fragment.membersGrid.setAdapter(fragment.adapter);
        }
    }
}
