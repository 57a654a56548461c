package com.valvidex.travel.group.chat.adapter;

import android.view.View;
import android.widget.TextView;

import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.ApplyBean;

/**
 * Sends "accepted" for one request and, through ApplyAgreeCallback, updates that row's views.
 */
class ApplyAgreeListener implements View.OnClickListener{
    final ApplyAdapter adapter;
    final ApplyBean bean;
    final TextView agreeButton;
    final TextView isAgreeView;

    /**
     * The two TextViews are the row's agree button and its "agreed" label, in that order.
     */
    ApplyAgreeListener(final ApplyAdapter adapter,final ApplyBean bean,TextView tv_apply_add,TextView tv_apply_add_cancel) {
        this.adapter = adapter;
        this.bean=bean;
        this.agreeButton=tv_apply_add;
        this.isAgreeView=tv_apply_add_cancel;
    }
    /**
     * Throws ClassCastException if the adapter's context is not a BaseActivity.
     */
    @Override
    public void onClick(View v) {
        ((BaseActivity) adapter.context).executeWithCallback(NetworkApi.updateMemberStatus(bean.getUid(), NetworkApi.ApplyStatus.ACCEPTED),
                new ApplyAgreeCallback(this));
    }
}
