/*
 * Handles the reply to the end-sign-up request sent by CheckInEndConfirmListener. On success it
 * sets RESULT_OK on the manager activity and finishes it, returning to whoever started it for a
 * result. On failure it shows a toast and leaves the screen open.
 */
package com.valvidex.travel.group.info;

import android.app.Activity;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

class CheckInEndCallback implements ResultCallback {

    final CheckInEndConfirmListener listener;

    CheckInEndCallback(CheckInEndConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            listener.parent.activity.setResult(Activity.RESULT_OK);
            listener.parent.activity.finish();
        }
        else {
            MsgToast.getInstance().showLongToast("结束报名异常");
        }
    }
}
