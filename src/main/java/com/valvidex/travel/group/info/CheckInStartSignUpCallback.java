package com.valvidex.travel.group.info;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

/**
 * On success sets both flags locally and redraws, so the screen changes without reloading
 * signUpInfo. A failure shows the server's message.
 */
class CheckInStartSignUpCallback implements ResultCallback {
    final CheckInStartSignUpListener listener;

    CheckInStartSignUpCallback(CheckInStartSignUpListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (!response.isSuccess()) {
            MsgToast.getInstance().showLongToast(response.getMessage());
            return;
        }
        MsgToast.getInstance().showLongToast("发起报名成功");
        listener.activity.signUpInfo.setCan_sign_up(true);
        listener.activity.signUpInfo.setCan_pay_earnest(true);
        listener.activity.updateViewState();
    }
}
