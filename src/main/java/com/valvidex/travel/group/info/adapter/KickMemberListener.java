/*
 * Opens a confirmation dialog that names the member to remove. Confirming goes to
 * KickConfirmListener, and cancelling goes to DismissDialogListener. The member and position are
 * fixed when the row is bound, and those handlers read them.
 */
package com.valvidex.travel.group.info.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.valvidex.travel.network.bean.GroupMembersBean.MembersBean;

class KickMemberListener implements View.OnClickListener {
    final GroupMemberListAdapter adapter;
    final MembersBean member;
    /**
     * Row index in the adapter's members, used to remove the row after a successful kick.
     */
    final int position;

    KickMemberListener(GroupMemberListAdapter adapter, MembersBean member, int position) {
        this.adapter = adapter;
        this.member = member;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setMessage("将" + this.member.getNickname() + "移出群组吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new KickConfirmListener(this));
        builder.setNegativeButton("取消", new DismissDialogListener(this));
        builder.create().show();
    }
}
