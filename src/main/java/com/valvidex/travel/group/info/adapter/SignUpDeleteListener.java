/*
 * Asks whether to cancel one member's sign-up, naming them by id_name. The delete button leads to
 * ConfirmDeleteListener, while the other button has no listener and just closes the dialog.
 */
package com.valvidex.travel.group.info.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.valvidex.travel.network.bean.SignUpMemberBean;

class SignUpDeleteListener implements View.OnClickListener {
    final SignUpMemberAdapter adapter;
    final SignUpMemberBean member;
    final int position;

    SignUpDeleteListener(SignUpMemberAdapter adapter, SignUpMemberBean member, int position) {
        this.adapter = adapter;
        this.member = member;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setMessage("是否要取消\"" + this.member.getId_name() + "\"的报名？");
        // The delete action sits on the negative button, and the cancel action on the neutral one.
        builder.setNegativeButton("删除", new ConfirmDeleteListener(this));
        builder.setNeutralButton("取消", null);
        builder.show();
    }
}
