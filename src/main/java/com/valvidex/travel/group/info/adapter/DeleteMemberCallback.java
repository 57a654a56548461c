/*
 * Finishes a sign-up removal: on success it drops the row at the tapped position from the sign-up
 * adapter and redraws, and on failure it shows a long toast.
 */
package com.valvidex.travel.group.info.adapter;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

class DeleteMemberCallback implements ResultCallback {
    final ConfirmDeleteListener parent;

    DeleteMemberCallback(ConfirmDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            // The position is the one captured when the row was bound.
            this.parent.parent.adapter.members.remove(this.parent.parent.position);
            this.parent.parent.adapter.notifyDataSetChanged();
            return;
        }
        MsgToast.getInstance().showLongToast("移除成员失败");
    }
}
