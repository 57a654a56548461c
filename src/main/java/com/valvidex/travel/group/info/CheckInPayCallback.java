/*
 * Handles the reply to a payment order request. On success the data is cast to a WXPayment and
 * handed to the app's pay manager, so the server must return that type. Otherwise a long toast
 * reports an order error.
 */
package com.valvidex.travel.group.info;

import com.valvidex.travel.base.App;
import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.order.WXPayment;
import com.valvidex.travel.tools.MsgToast;

class CheckInPayCallback implements ResultCallback {
    final CheckInActivity activity;

    CheckInPayCallback(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            App.getInstance().getPayManager().pay((WXPayment) response.getData());
        }
        else {
            MsgToast.getInstance().showLongToast("订单异常");
        }
    }
}
