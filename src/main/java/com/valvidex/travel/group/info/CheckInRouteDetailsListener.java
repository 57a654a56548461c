/*
 * When tapped, opens the group tour route details for the current sign-up order, identified by the
 * code held in signUpInfo.
 */
package com.valvidex.travel.group.info;

import android.view.View;

import com.valvidex.travel.user.order.GroupTourRouteDetailsActivity;

class CheckInRouteDetailsListener implements View.OnClickListener {
    final CheckInActivity activity;

    CheckInRouteDetailsListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GroupTourRouteDetailsActivity.start(activity, activity.signUpInfo.getCode());
    }
}
