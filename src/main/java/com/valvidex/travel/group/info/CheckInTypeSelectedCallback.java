package com.valvidex.travel.group.info;

import com.valvidex.travel.base.AppConstants;
import com.valvidex.travel.view.SexDialog;

/**
 * The chosen index is stored once and used against both SEX_NAMES and SEX_CODES, so those arrays
 * must share order and length.
 */
class CheckInTypeSelectedCallback implements SexDialog.OnSexSelectedListener {
    final CheckInSelectTypeListener listener;

    CheckInTypeSelectedCallback(CheckInSelectTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSexSelected(int i) {
        listener.activity.selectedSexIndex = i;
        listener.activity.sexText.setText(AppConstants.GenderFormatter.SEX_NAMES[listener.activity.selectedSexIndex]);
    }
}
