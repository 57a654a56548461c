/*
 * Handles the server's reply to adding a route to a group and chooses one of three outcomes.
 */
package com.valvidex.travel.group.share;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.group.info.GroupInfoActivity;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

class ShareResultCallback implements ResultCallback {

    final ShareGroupClickListener parent;

    ShareResultCallback(ShareGroupClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ApiResponse response) {
        // On success the share screen is finished first, and then the group's info page is started
        // from the same context.
        if (response.isSuccess()) {
            ((Activity) parent.adapter.context).finish();
            GroupInfoActivity.start(parent.adapter.context, parent.group.getNumber());
        } else if (response.getCode() == 40017) {
            // Code 40017 is treated as the group's route limit being reached, as the message says.
            // The user can dismiss the alert or push the route into the group chat instead.
            AlertDialog.Builder builder = new AlertDialog.Builder(parent.adapter.context);
            builder.setMessage("当前群组路线已达上限！");
            builder.setNeutralButton("知道了", new CancelDialogListener(this));
            builder.setNegativeButton("推送至群聊", new PushToChatDialogListener(this));
            builder.show();
        } else {
            // Any other failure shows a generic toast without the server's message.
            MsgToast.getInstance().showToast("Error");
        }
    }
}
