package com.valvidex.travel.group.info;

import android.view.View;

import com.valvidex.travel.view.SexDialog;

/**
 * Each tap makes a new SexDialog and stores it in activity.sexDialog, replacing any earlier
 * one.
 */
class CheckInSelectTypeListener implements View.OnClickListener {
    final CheckInActivity activity;

    CheckInSelectTypeListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sexDialog = new SexDialog(activity);
        activity.sexDialog.setListener(new CheckInTypeSelectedCallback(this));
        activity.sexDialog.show();
    }
}
