package com.valvidex.travel.group.info;

import android.view.View;

import com.valvidex.travel.base.AppConstants;
import com.valvidex.travel.network.NetworkApi;

/**
 * Same request as CheckInSignUpClickListener, only gated on the same flag and reported through
 * CheckInSubmitCallback.
 */
class CheckInSubmitClickListener implements View.OnClickListener {
    final CheckInActivity activity;

    CheckInSubmitClickListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.signUpInfo.isCan_sign_up()) {
            activity.executeWithCallback(NetworkApi.submitPassenger(activity.groupNumber,
                    activity.defaultIdType.getId(),
                    activity.idNumberInput.getText().toString(),
                    activity.nameInput.getText().toString(),
                    activity.phoneInput.getText().toString(),
                    AppConstants.GenderFormatter.SEX_CODES[activity.selectedIdTypeIndex]), new CheckInSubmitCallback(this));
        }
    }
}
