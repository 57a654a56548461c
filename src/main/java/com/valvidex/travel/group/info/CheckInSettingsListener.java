/*
 * Tapping the view opens CallMeDialog over the check-in screen; nothing else changes here.
 */
package com.valvidex.travel.group.info;

import android.view.View;

import com.valvidex.travel.setting.CallMeDialog;

class CheckInSettingsListener implements View.OnClickListener {
    final CheckInActivity activity;

    CheckInSettingsListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallMeDialog.open(activity);
    }
}
