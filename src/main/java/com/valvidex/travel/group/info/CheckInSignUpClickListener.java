/*
 * Sends the passenger form to the server when sign-up is open and hands the reply to
 * CheckInSignUpCallback. When signUpInfo says sign-up is closed, the tap does nothing.
 */
package com.valvidex.travel.group.info;

import android.view.View;

import com.valvidex.travel.base.AppConstants;
import com.valvidex.travel.network.NetworkApi;

class CheckInSignUpClickListener implements View.OnClickListener {
    final CheckInActivity activity;

    CheckInSignUpClickListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // activity.idType must already be chosen and selectedSexIndex must be a valid index into
        // SEX_CODES, or building the request fails.
        if (activity.signUpInfo.isCan_sign_up()) {
            // The gender value is picked by selectedSexIndex, which CheckInTypeSelectedCallback
            // sets from the sex dialog.
            activity.executeWithCallback(NetworkApi.submitPassenger(activity.groupNumber,
                    activity.idType.getId(),
                    activity.idNumberInput.getText().toString(),
                    activity.nameInput.getText().toString(),
                    activity.phoneInput.getText().toString(),
                    AppConstants.GenderFormatter.SEX_CODES[activity.selectedSexIndex]),
                    new CheckInSignUpCallback(this));
        }
    }
}
