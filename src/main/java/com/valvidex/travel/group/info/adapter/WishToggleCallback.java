package com.valvidex.travel.group.info.adapter;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;

/**
 * Receives the wish-toggle response. Its result is not read, so the local flag is never matched
 * against the server.
 */
class WishToggleCallback implements ResultCallback {
    final WishToggleListener parent;

    WishToggleCallback(WishToggleListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ApiResponse response) {
    }
}
