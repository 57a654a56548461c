/*
 * Switches the check-in screen to earnest payment by setting that payment state, then hides the
 * bottom layout and shows the payment bar in its place.
 */
package com.valvidex.travel.group.info;

import android.view.View;

class CheckInFormOpenListener implements View.OnClickListener {
    final CheckInActivity activity;

    CheckInFormOpenListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEarnestPaymentState();
        activity.bottomLayout.setVisibility(View.GONE);
        activity.bottomPayLayout.setVisibility(View.VISIBLE);
    }
}
