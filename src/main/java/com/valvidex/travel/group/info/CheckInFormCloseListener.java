/*
 * Switches the check-in screen to balance payment by setting that payment state, then hides the
 * bottom layout and shows the payment bar in its place.
 */
package com.valvidex.travel.group.info;

import android.view.View;

class CheckInFormCloseListener implements View.OnClickListener {
    final CheckInActivity activity;

    CheckInFormCloseListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBalancePaymentState();
        activity.bottomLayout.setVisibility(View.GONE);
        activity.bottomPayLayout.setVisibility(View.VISIBLE);

    }
}
