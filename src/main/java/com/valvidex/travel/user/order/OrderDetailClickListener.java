/*
 * Opens the payment order screen for one package-tour order row when its content area is tapped,
 * passing that order's code and the adapter's fragment's activity to PaymentOrderActivity.launch.
 */
package com.valvidex.travel.user.order;

import android.view.View;

import com.valvidex.travel.network.bean.PackageTravelOrderListBean;
import com.valvidex.travel.order.PaymentOrderActivity;

class OrderDetailClickListener implements View.OnClickListener {
    final PersonalOrderAdapter adapter;
    final PackageTravelOrderListBean bean;

    OrderDetailClickListener(PersonalOrderAdapter adapter, PackageTravelOrderListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        PaymentOrderActivity.launch(adapter.fragment.getActivity(), bean.getCode());
    }
}
