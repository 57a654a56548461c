package com.valvidex.travel.group.chat.adapter;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;

/**
 * Marks the request agreed, only after the server reports success; its row, wherever it is bound
 * then, hides the agree button and shows the agreed label.
 */
class ApplyAgreeCallback implements ResultCallback{
    final ApplyAgreeListener parent;

    ApplyAgreeCallback(ApplyAgreeListener listener) {
        this.parent = listener;
    }

    @Override
    public void onResult(ApiResponse response) {
        // On failure nothing changes, so the button stays visible and can be pressed again.
        if (response.isSuccess()) {
            parent.adapter.agreedUids.add(parent.bean.getUid());
            parent.adapter.notifyDataSetChanged();
        }
    }
}
