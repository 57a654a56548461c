/*
 * After an add-wish reply, success or not, requests the wish list again for the same group and
 * route so the activity's onResult refreshes the list.
 */
package com.valvidex.travel.group.info;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.NetworkApi;

class WantToGoReloadCallback implements ResultCallback {
    final WantToGoActivity activity;

    WantToGoReloadCallback(WantToGoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        activity.registerCall(NetworkApi.getWishList(activity.groupNumber, activity.routeUid));
    }
}
