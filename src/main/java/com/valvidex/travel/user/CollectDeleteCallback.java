package com.valvidex.travel.user;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;

/**
 * Ends the server delete. Neither outcome changes the adapter or shows a message.
 */
class CollectDeleteCallback implements ResultCallback {

    final CollectDeleteClickListener clickListener;

    CollectDeleteCallback(CollectDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onResult(ApiResponse response) {
        // The item has already been removed from the list locally
        if (response.isSuccess()) {
        }
    }
}
