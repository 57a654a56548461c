/*
 * Asks the manager to confirm ending sign-up. The negative button hands off to
 * CheckInEndConfirmListener, while the neutral button has no listener and only closes the dialog.
 */
package com.valvidex.travel.group.info;

import android.support.v7.app.AlertDialog;
import android.view.View;

class CheckInManagerEndListener implements View.OnClickListener {
    final CheckInManagerActivity activity;

    CheckInManagerEndListener(CheckInManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity);
        builder.setMessage("是否结束报名并进入尾款支付？");
        builder.setNegativeButton("结束报名", new CheckInEndConfirmListener(this));
        builder.setNeutralButton("继续报名", null);
        builder.show();
    }
}
