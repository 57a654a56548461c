/*
 * Handles the start-sign-up response and shows a toast either way. On failure the server's message
 * is the toast text.
 */
package com.valvidex.travel.group.info.fragment;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

class SignUpResultCallback implements ResultCallback {
    final SignUpClickListener parent;

    SignUpResultCallback(SignUpClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            MsgToast.getInstance().showLongToast("成功开启报名\n赶紧去和群员报名吧!");
            // can_sign_up is set locally before the refresh, so the order route binds as sign-up
            // in progress.
            parent.group.setCan_sign_up(true);
            parent.adapter.fragment.listView.autoRefresh();
        } else {
            MsgToast.getInstance().showToast(response.getMessage());
        }
    }
}
