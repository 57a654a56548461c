package com.valvidex.travel.group.info.adapter;

import com.valvidex.travel.R;
import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

/**
 * Receives the wish-toggle response. A failure flips the local flag and icon back and shows the
 * server's message.
 */
class WishToggleCallback implements ResultCallback {
    final WishToggleListener parent;

    WishToggleCallback(WishToggleListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (!response.isSuccess()) {
            parent.resource.setI_wished(!parent.resource.isI_wished());
            parent.likeButton.setImageResource(parent.resource.isI_wished() ? R.drawable.icon_like_red : R.drawable.icon_like_null);
            MsgToast.getInstance().showToast(response.getMessage());
        }
    }
}
