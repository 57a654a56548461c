/*
 * Accepts an ApiResponse for an info-screen request and leaves the activity's state as it is,
 * whether or not the response succeeded.
 */
package com.valvidex.travel.grouptravel;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;

class IgnoreResultCallback implements ResultCallback {
    final GroupTravelInfoActivity activity;

    IgnoreResultCallback(GroupTravelInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
        }

    }
}
