/*
 * Handles the apply button on a group's info screen: a group that needs verification opens the
 * request form with its number, any other group is applied to at once with a message built from
 * the user's nickname, and the reply goes to JoinResultCallback.
 */
package com.valvidex.travel.group.search;

import android.view.View;

import com.valvidex.travel.base.App;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.Group;

class ApplyJoinClickListener implements View.OnClickListener
{
    final SearchGroupInfoActivity activity;

    final Group group;

    ApplyJoinClickListener(SearchGroupInfoActivity activity, Group group)
    {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onClick(View v)
    {
        if (group.isNeed_verify())
        {
            JoinGroupRequestActivity.start(activity, group.getNumber());
        } else
        {
            activity.executeWithCallback(NetworkApi.applyToGroup(group.getNumber(), App.getInstance().getUserManager().getUserInfo().getNickname() + "的入群申请。"), new JoinResultCallback(this));
        }
    }
}
