/*
 * Dialog button listener whose onClick takes no action, so choosing it changes nothing on
 * AddScheduleItemActivity.
 */
package com.valvidex.travel.group.line;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final AddScheduleItemActivity activity;

    EmptyDialogClickListener(AddScheduleItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
