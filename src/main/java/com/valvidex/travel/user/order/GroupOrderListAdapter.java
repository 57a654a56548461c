/*
 * Shows group-tour orders in one unpaged list: a refresh fetches every order through
 * GroupOrderListCallback, and load-more does nothing. Each bound row shows the order's name,
 * summary and departure date, and links its route-details area to GroupTourRouteDetailsActivity.
 * The order's status string sets the pay button and the three price blocks. Only "verified" and
 * "earnest_paid" leave the button enabled with a click listener. A status not in the chain leaves
 * the row's views untouched by this method.
 */
package com.valvidex.travel.user.order;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.order.GroupTravelOrderListBean;

class GroupOrderListAdapter extends BaseListAdapter<GroupTravelOrderListBean> {
    final GroupOrderListFragment fragment;

    GroupOrderListAdapter(GroupOrderListFragment fragment, Context context, int layoutResId) {
        super(context,layoutResId);
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // getGroupTravelOrders takes no page argument, so the whole list arrives in one response.
        fragment.executeWithCallback(NetworkApi.getGroupTravelOrders(), new GroupOrderListCallback(this));
    }

    /**
     * Left empty, so nothing is ever appended after the first load.
     */
    @Override
    public void onLoadMore(int pageIndex) {
    }

    @Override
    public void onBindItem(ViewHolder helper, GroupTravelOrderListBean item, int position) {
        LinearLayout ll_payment_content= helper.getView(R.id.ll_payment_content);
        TextView tv_order_name = helper.getView(R.id.tv_order_name);
        TextView tv_order_summary = helper.getView(R.id.tv_order_summary);
        LinearLayout ll_route_details = helper.getView(R.id.ll_route_details);
        LinearLayout ll_dj_price = helper.getView(R.id.ll_dj_price);
        LinearLayout ll_wk_price = helper.getView(R.id.ll_wk_price);
        LinearLayout ll_total_price = helper.getView(R.id.ll_total_price);
        TextView tv_order_wk_price = helper.getView(R.id.tv_order_wk_price);
        TextView tv_order_dj_price = helper.getView(R.id.tv_order_dj_price);
        TextView tv_travel_time = helper.getView(R.id.tv_travel_time);
        Button btn_order_pay = helper.getView(R.id.btn_order_pay);

        tv_order_name.setText(item.getName());

        tv_order_summary.setText(item.getSummary());

        // Keeps the text before the first space, so "A B" becomes "A"; a value with no space is
        // kept whole.
        tv_travel_time.setText(item.getSet_out_date().split(" ")[0]);

        // A new listener is made on every bind, so it always carries the item currently shown in
        // this row.
        ll_route_details.setOnClickListener(new RouteDetailsClickListener(this, item));
        // Statuses are matched case-sensitively and tested in order, so the first match wins; a
        // null status would throw NullPointerException at this equals call.
        if (item.getStatus().equals("initial")) {
            // "initial": the button is disabled and light green, and only the total-price block is
            // shown.
            btn_order_pay.setText("审核中");
            btn_order_pay.setEnabled(false);
            btn_order_pay.setBackgroundColor(fragment.getResources().getColor(android.R.color.holo_green_light));
            ll_total_price.setVisibility(View.VISIBLE);
            ll_dj_price.setVisibility(View.GONE);
            ll_wk_price.setVisibility(View.GONE);
        } else if (item.getStatus().equals("balance_paid")) {
            btn_order_pay.setText("已支付");
            ll_total_price.setVisibility(View.GONE);
            ll_dj_price.setVisibility(View.GONE);
            ll_wk_price.setVisibility(View.VISIBLE);
            tv_order_dj_price.setText(item.getEarnest_price());

            btn_order_pay.setEnabled(false);
            tv_order_wk_price.setText(item.getBalance_price());
            btn_order_pay.setBackgroundColor(fragment.getResources().getColor(R.color.blue));

        } else if (item.getStatus().equals("invalid")) {
            btn_order_pay.setText("失败");
            btn_order_pay.setEnabled(false);
            btn_order_pay.setBackgroundColor(fragment.getResources().getColor(android.R.color.holo_red_light));

        } else if (item.getStatus().equals("cancelled")) {
            btn_order_pay.setText("已取消");
            ll_total_price.setVisibility(View.GONE);
            ll_dj_price.setVisibility(View.GONE);
            ll_wk_price.setVisibility(View.VISIBLE);
            tv_order_dj_price.setText(item.getEarnest_price());

            btn_order_pay.setEnabled(false);
            tv_order_wk_price.setText(item.getBalance_price());
            btn_order_pay.setBackgroundColor(fragment.getResources().getColor(android.R.color.darker_gray));
        } else if (item.getStatus().equals("refund")) {
            btn_order_pay.setText("已退款");
            btn_order_pay.setEnabled(false);
            btn_order_pay.setBackgroundColor(fragment.getResources().getColor(android.R.color.holo_red_light));

        } else if (item.getStatus().equals("verified")) {
            btn_order_pay.setText("已审核");
            ll_total_price.setVisibility(View.GONE);
            ll_wk_price.setVisibility(View.GONE);
            ll_dj_price.setVisibility(View.VISIBLE);

            tv_order_dj_price.setText(item.getEarnest_price());

            btn_order_pay.setEnabled(true);
            btn_order_pay.setOnClickListener(new GroupCheckInClickListener(this, item));
        } else if (item.getStatus().equals("earnest_paid")) {
            ll_total_price.setVisibility(View.GONE);
            ll_wk_price.setVisibility(View.VISIBLE);
            ll_dj_price.setVisibility(View.GONE);
            tv_order_wk_price.setText(item.getBalance_price());
            btn_order_pay.setText("支付尾款");
            btn_order_pay.setEnabled(true);
            // "earnest_paid" shows the balance price and uses the same check-in listener.
            btn_order_pay.setOnClickListener(new GroupCheckInClickListener(this, item));
        }
    }
}
