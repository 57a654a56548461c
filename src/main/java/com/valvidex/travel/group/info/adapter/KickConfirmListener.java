/*
 * Positive-button handler of the kick dialog: it runs the member-removal request through the
 * hosting activity, using the group id and the member's IM id, and reports to KickMemberCallback.
 */
package com.valvidex.travel.group.info.adapter;

import android.content.DialogInterface;

import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.NetworkApi;

class KickConfirmListener implements DialogInterface.OnClickListener {
    final KickMemberListener parent;

    KickConfirmListener(KickMemberListener parent) {
        this.parent = parent;
    }

    /**
     * Requires the adapter's context to be a BaseActivity, since the call below casts it.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseActivity) this.parent.adapter.context).executeWithCallback(NetworkApi.removeGroupMember(this.parent.adapter.groupId, this.parent.member.getIm_id()), new KickMemberCallback(this));
    }
}
