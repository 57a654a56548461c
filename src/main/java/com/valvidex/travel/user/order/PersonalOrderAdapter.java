/*
 * Binds package-tour orders to list rows and loads them through the owning fragment. onRefresh
 * starts the order request with an OrderListCallback, which fills the adapter; each bound row then
 * shows name, summary, price, travel day and a status button, and gets click listeners for paying
 * and for opening the payment screen. The fragment field is the shared state those listeners and
 * the callback use to reach the activity, dialogs and requests.
 */
package com.valvidex.travel.user.order;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.PackageTravelOrderListBean;

/**
 * 包团
 */

class PersonalOrderAdapter extends BaseListAdapter<PackageTravelOrderListBean> {
    /**
     * Package-visible so the callback and click listeners can reach the fragment's activity,
     * refresh layout, loading dialog and network calls.
     */
    final PersonalOrderListFragment fragment;

    PersonalOrderAdapter(PersonalOrderListFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Fetches the whole order list in one request; the callback then hands the result to
        // setData.
        fragment.executeWithCallback(NetworkApi.getPackageTravelOrders(), new OrderListCallback(this));
    }

    @Override
    public void onLoadMore(int curPage) {

    }

    @Override
    public void onBindItem(ViewHolder holder, PackageTravelOrderListBean bean, int pos) {
        LinearLayout llPaymentContent = holder.getView(R.id.ll_payment_content);
        TextView tvOrderName = holder.getView(R.id.tv_order_name);
        TextView tvOrderSummary = holder.getView(R.id.tv_order_summary);
        TextView tvOrderPrice = holder.getView(R.id.tv_order_price);
        TextView tvTravelTime = holder.getView(R.id.tv_travel_time);
        Button btnOrderPay = holder.getView(R.id.btn_order_pay);

        tvOrderName.setText(bean.getProduct_name());
        tvOrderSummary.setText(bean.getProduct_summary());
        tvOrderPrice.setText(bean.getTotal_price() + "");
        // Shows the booking date up to its first space, e.g. "day time" shows "day"; the value
        // must contain a space, since indexOf returns -1 otherwise and substring then throws.
        tvTravelTime.setText(bean.getBooking_date().substring(0, bean.getBooking_date().indexOf(" ")));
        // Status picks the button label and color: initial shows under review in green, paid shows
        // paid in blue, invalid shows failed and refund shows refunded in red, verified shows
        // unpaid in orange; any other status leaves the button text and color unchanged.
        if (bean.getStatus().equals("initial")) {
            btnOrderPay.setText("审核中");
            btnOrderPay.setBackgroundColor(fragment.getResources().getColor(android.R.color.holo_green_light));
        } else if (bean.getStatus().equals("paid")) {
            btnOrderPay.setText("已支付");
            btnOrderPay.setBackgroundColor(fragment.getResources().getColor(R.color.blue));
        } else if (bean.getStatus().equals("invalid")) {
            btnOrderPay.setText("失败");
            btnOrderPay.setBackgroundColor(fragment.getResources().getColor(android.R.color.holo_red_light));
        } else if (bean.getStatus().equals("refund")) {
            btnOrderPay.setText("已退款");
            btnOrderPay.setBackgroundColor(fragment.getResources().getColor(android.R.color.holo_red_light));
        } else if (bean.getStatus().equals("verified")) {
            btnOrderPay.setText("未支付");
            btnOrderPay.setBackgroundColor(fragment.getResources().getColor(R.color.orange));
        }
        // New listeners are made on each bind, so taps act on the bean this row is bound to now;
        // PayClickListener itself ignores statuses other than verified and initial.
        btnOrderPay.setOnClickListener(new PayClickListener(this, bean));
        llPaymentContent.setOnClickListener(new OrderDetailClickListener(this, bean));
    }
}
