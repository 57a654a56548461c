/*
 * Starts sign-up for the group by sending signUpGroup with the group number and order code.
 * CheckInStartSignUpCallback then updates the local flags and redraws the screen.
 */
package com.valvidex.travel.group.info;

import android.view.View;

import com.valvidex.travel.network.NetworkApi;

class CheckInStartSignUpListener implements View.OnClickListener {
    final CheckInActivity activity;

    CheckInStartSignUpListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetworkApi.subscribe(NetworkApi.signUpGroup(activity.groupNumber, activity.signUpInfo.getCode()), new CheckInStartSignUpCallback(this));
    }
}
