/*
 * Reacts to a tap on a join request's agree button by sending the ACCEPTED status for that
 * request's uid through the hosting activity's executeWithCallback, with ApplyAgreeCallback
 * receiving the response.
 */
package com.valvidex.travel.group.chat.adapter;

import android.view.View;

import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.ApplyBean;

/**
 * Sends "accepted" for one request and, through ApplyAgreeCallback, marks it agreed in the adapter.
 */
class ApplyAgreeListener implements View.OnClickListener{
    final ApplyAdapter adapter;
    final ApplyBean bean;

    ApplyAgreeListener(final ApplyAdapter adapter,final ApplyBean bean) {
        this.adapter = adapter;
        this.bean=bean;
    }
    /**
     * The adapter's context is cast to BaseActivity, so the adapter must be built with one.
     */
    @Override
    public void onClick(View v) {
        ((BaseActivity) adapter.context).executeWithCallback(NetworkApi.updateMemberStatus(bean.getUid(), NetworkApi.ApplyStatus.ACCEPTED),
                new ApplyAgreeCallback(this));
    }
}
