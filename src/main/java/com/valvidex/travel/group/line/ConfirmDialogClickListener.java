package com.valvidex.travel.group.line;

import android.content.DialogInterface;

/**
 * Confirming leaves the screen through the activity's own back handling.
 */
class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final AddScheduleItemActivity activity;

    ConfirmDialogClickListener(AddScheduleItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.superOnBackPressed();
    }
}
