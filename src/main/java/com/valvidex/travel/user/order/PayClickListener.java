/*
 * Starts payment for one package-tour order when its status button is tapped, going through the
 * owning adapter's fragment for the network call and loading dialog.
 */
package com.valvidex.travel.user.order;

import android.view.View;

import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.PackageTravelOrderListBean;
import com.valvidex.travel.tools.AppActions;
import com.valvidex.travel.tools.MsgToast;

class PayClickListener implements View.OnClickListener {
    final PersonalOrderAdapter adapter;
    final PackageTravelOrderListBean bean;

    PayClickListener(PersonalOrderAdapter adapter, PackageTravelOrderListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Only verified and initial orders can start a payment; paid, invalid, refund or any other
        // status makes the tap do nothing.
        if (bean.getStatus().equals("verified") || bean.getStatus().equals("initial")) {
            // Payment needs WeChat installed; otherwise a toast says it is not installed and no
            // request is made.
            if (AppActions.isWeChatInstalled(adapter.fragment.getActivity())) {
                // Registers the payment request for this order's code with the fragment, then
                // shows the fragment's loading dialog.
                adapter.fragment.registerCall(NetworkApi.getPackagePayment(bean.getCode()));
                adapter.fragment.loadingDialog.show();
            } else {
                MsgToast.getInstance().showToast("尚未安装微信");
            }
        }
    }
}
