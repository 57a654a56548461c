/*
 * Finishes a kick: on success it removes the row at the kicked member's bound position and
 * redraws; otherwise it shows the server's message in a toast.
 */
package com.valvidex.travel.group.info.adapter;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

class KickMemberCallback implements ResultCallback {
    final KickConfirmListener parent;

    KickMemberCallback(KickConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            // Uses the position captured by KickMemberListener when the row was bound.
            this.parent.parent.adapter.members.remove(this.parent.parent.position);
            this.parent.parent.adapter.notifyDataSetChanged();
            return;
        }
        MsgToast.getInstance().showToast(response.getMessage());
    }
}
