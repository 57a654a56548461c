package com.valvidex.travel.group.info;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

/**
 * Sets both flags locally and redraws, so the screen changes without reloading signUpInfo.
 */
class CheckInStartSignUpCallback implements ResultCallback {
    final CheckInStartSignUpListener listener;

    CheckInStartSignUpCallback(CheckInStartSignUpListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ApiResponse response) {
        MsgToast.getInstance().showLongToast("发起报名成功");
        listener.activity.signUpInfo.setCan_sign_up(true);
        listener.activity.signUpInfo.setCan_pay_earnest(true);
        listener.activity.updateViewState();
    }
}
