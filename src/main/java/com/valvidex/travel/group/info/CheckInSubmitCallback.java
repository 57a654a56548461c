package com.valvidex.travel.group.info;

import android.view.View;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

/**
 * On success, locks the form, hides the member text and enables the next button. A failure changes
 * nothing and shows nothing.
 */
class CheckInSubmitCallback implements ResultCallback {
    final CheckInSubmitClickListener clickListener;

    CheckInSubmitCallback(CheckInSubmitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            clickListener.activity.setFormEnabled(false);
            MsgToast.getInstance().showLongToast("报名成功");
            clickListener.activity.checkInMemberText.setVisibility(View.GONE);
            clickListener.activity.nextButton.setEnabled(true);
        }
    }
}
