package com.valvidex.travel.group.chat.adapter;

import android.view.View;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;

/**
 * Hides the agree button and shows the agreed label, only after the server reports success.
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
            parent.agreeButton.setVisibility(View.GONE);
            parent.isAgreeView.setVisibility(View.VISIBLE);
        }
    }
}
