package com.valvidex.travel.user.order;

import android.view.View;

import com.valvidex.travel.group.info.CheckInActivity;
import com.valvidex.travel.network.bean.order.GroupTravelOrderListBean;

/**
 * Opens check-in for this order's group number. getActivity() returns null while the fragment is
 * detached.
 */
class GroupCheckInClickListener implements View.OnClickListener {
    final GroupOrderListAdapter host;
    final GroupTravelOrderListBean orderBean;

    GroupCheckInClickListener(GroupOrderListAdapter host, GroupTravelOrderListBean orderBean) {
        this.host = host;
        this.orderBean = orderBean;
    }

    @Override
    public void onClick(View v) {
        // The third argument is always true, for a verified and an earnest-paid order alike.
        CheckInActivity.start(host.fragment.getActivity(), orderBean.getGroup_number(), true);
    }
}
