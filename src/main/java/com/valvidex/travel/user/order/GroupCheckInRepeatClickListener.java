package com.valvidex.travel.user.order;

import android.view.View;

import com.valvidex.travel.group.info.CheckInActivity;
import com.valvidex.travel.network.bean.order.GroupTravelOrderListBean;

/**
 * Does exactly what GroupCheckInClickListener does, so both buttons open the same screen with the
 * same flag.
 */
class GroupCheckInRepeatClickListener implements View.OnClickListener {
    final GroupOrderListAdapter host;
    final GroupTravelOrderListBean orderBean;

    GroupCheckInRepeatClickListener(GroupOrderListAdapter host, GroupTravelOrderListBean orderBean) {
        this.host = host;
        this.orderBean = orderBean;
    }

    @Override
    public void onClick(View v) {
        CheckInActivity.start(host.fragment.getActivity(), orderBean.getGroup_number(), true);
    }
}
