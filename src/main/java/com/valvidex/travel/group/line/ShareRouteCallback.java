/*
 * Builds the route's share link from the server response, and runs a share that was requested
 * before the link arrived.
 */
package com.valvidex.travel.group.line;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.bean.line.ShareRoute;
import com.valvidex.travel.network.response.ApiResponse;

class ShareRouteCallback implements ResultCallback {

    final DiyRouteInfoActivity activity;

    ShareRouteCallback(DiyRouteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            ShareRoute result = (ShareRoute) response.getData();
            // The URL and token are joined as a query. A URL "u" with token "t" gives
            // "u?token=t&from=android".
            activity.shareUrl = result.getUrl()
                    .concat("?token=").concat(result.getToken()).concat("&from=android");
            if (activity.pendingShare) {
                // A share asked for while the link was loading is carried out now.
                activity.share();
            }
        } else {
            // On failure the pending request is cleared, and shareUrl keeps its previous value.
            activity.pendingShare = false;
        }
    }
}
