/*
 * Submits the check-in agreement. When the terms checkbox is ticked, it starts WeChat payment for
 * the sign-up order code; otherwise it only shows a long toast.
 */
package com.valvidex.travel.group.info;

import android.view.View;

import com.valvidex.travel.tools.MsgToast;

class CheckInAgreementSubmitListener implements View.OnClickListener {
    final CheckInActivity activity;

    CheckInAgreementSubmitListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.regMsgCheckBox.isChecked()) {
            activity.payWithWechat(activity.signUpInfo.getCode());

        } else {
            MsgToast.getInstance().showLongToast("您尚未同意服务条款。");
        }
    }
}
