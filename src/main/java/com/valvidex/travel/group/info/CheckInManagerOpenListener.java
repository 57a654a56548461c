/*
 * Opens CheckInManagerActivity for a result with request code 1, passing the group number, order
 * code, admin flag and whether sign-up is open as extras. CheckInEndCallback later sets RESULT_OK
 * on that screen when sign-up is ended.
 */
package com.valvidex.travel.group.info;

import android.content.Intent;
import android.view.View;

import com.valvidex.travel.tools.MsgToast;

class CheckInManagerOpenListener implements View.OnClickListener {
    final CheckInActivity activity;

    CheckInManagerOpenListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CheckInManagerActivity.class);
        intent.putExtra("groupNumber", activity.groupNumber);
        intent.putExtra("orderCode", activity.signUpInfo.getCode());
        intent.putExtra("isAdmin", activity.isAdmin);
        intent.putExtra("canSignUp", activity.signUpInfo.isCan_sign_up());
        activity.startActivityForResult(intent, 1);
        MsgToast.getInstance().showLongToast("结束报名");
    }
}
