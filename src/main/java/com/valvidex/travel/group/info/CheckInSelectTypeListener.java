package com.valvidex.travel.group.info;

import android.view.View;

import com.valvidex.travel.view.SexDialog;

/**
 * Each tap makes a new SexDialog and stores it in activity.loadingDialog, replacing any earlier
 * one.
 */
class CheckInSelectTypeListener implements View.OnClickListener {
    final CheckInActivity activity;

    CheckInSelectTypeListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog = new SexDialog(activity);
        activity.loadingDialog.setListener(new CheckInTypeSelectedCallback(this));
        activity.loadingDialog.show();
    }
}
