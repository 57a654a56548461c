/*
 * Receives the reply to the add- or remove-collection request sent from the detail screen's
 * collect menu item, checking only whether the call succeeded.
 */
package com.valvidex.travel.packagetravel;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;

class PackageTravelCallback implements ResultCallback {
    final PackageTravelInfoActivity activity;

    PackageTravelCallback(PackageTravelInfoActivity activity) {
        this.activity = activity;
    }

    public void onResult(ApiResponse apiresponse) {
        if (apiresponse.isSuccess()) {
        }
    }
}
