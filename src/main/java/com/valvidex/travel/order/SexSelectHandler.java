/*
 * Applies a choice from the sex dialog to AddPersonActivity: checkedId indexes SEX_NAMES for the
 * shown label and is stored as-is on the traveller, so it must lie within that array.
 */
package com.valvidex.travel.order;

import com.valvidex.travel.base.AppConstants;
import com.valvidex.travel.view.SexDialog;

class SexSelectHandler implements SexDialog.OnSexSelectedListener {
    final AddPersonActivity activity;

    SexSelectHandler(AddPersonActivity addPersonActivity) {
        activity = addPersonActivity;
    }

    @Override
    public void onSexSelected(int checkedId) {
        activity.sexView.setText(AppConstants.GenderFormatter.SEX_NAMES[checkedId]);
        activity.person.setSex(checkedId);
    }
}
