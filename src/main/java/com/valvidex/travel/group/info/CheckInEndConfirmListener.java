/*
 * Runs when the end-sign-up button of the manager's confirm dialog is pressed. It sends
 * cancelSignUp with the manager activity's group number and order code, and hands the reply to
 * CheckInEndCallback.
 */
package com.valvidex.travel.group.info;

import android.content.DialogInterface;

import com.valvidex.travel.network.NetworkApi;

class CheckInEndConfirmListener implements DialogInterface.OnClickListener {
    final CheckInManagerEndListener parent;

    CheckInEndConfirmListener(CheckInManagerEndListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NetworkApi.subscribe(NetworkApi.cancelSignUp(parent.activity.groupNumber, parent.activity.orderCode),
                new CheckInEndCallback(this));
    }
}
