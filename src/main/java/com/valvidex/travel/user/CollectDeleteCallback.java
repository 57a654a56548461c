package com.valvidex.travel.user;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

/**
 * Ends the server delete. A failure shows the server's message and reloads the list, so the row
 * comes back.
 */
class CollectDeleteCallback implements ResultCallback {

    final CollectDeleteClickListener clickListener;

    CollectDeleteCallback(CollectDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onResult(ApiResponse response) {
        // The item has already been removed from the list locally
        if (!response.isSuccess()) {
            MsgToast.getInstance().showToast(response.getMessage());
            clickListener.adapter.onRefresh();
        }
    }
}
