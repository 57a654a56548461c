package com.valvidex.travel.group.info;

import android.view.View;

import com.valvidex.travel.base.AppConstants;
import com.valvidex.travel.view.IdTypeDialog;

/**
 * A new IdTypeDialog is made per tap. It is kept in idTypeDialog so the selection callback can
 * dismiss it.
 */
class CheckInIdTypeListener implements View.OnClickListener {
    final CheckInActivity activity;

    CheckInIdTypeListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.idTypeDialog = new IdTypeDialog(activity, AppConstants.GenderFormatter.idTypes());
        activity.idTypeDialog.setListener(new CheckInIdTypeSelectedCallback(this));
        activity.idTypeDialog.show();

    }
}
