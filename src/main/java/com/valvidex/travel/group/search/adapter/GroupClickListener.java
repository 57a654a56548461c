/*
 * Opens the info screen for the group in the tapped search row, starting SearchGroupInfoActivity
 * with the adapter's context and that group.
 */
package com.valvidex.travel.group.search.adapter;

import android.view.View;

import com.valvidex.travel.group.search.SearchGroupInfoActivity;
import com.valvidex.travel.network.bean.Group;

class GroupClickListener implements View.OnClickListener
{
    final GroupSearchAdapter adapter;
    final Group group;

    GroupClickListener(GroupSearchAdapter adapter, Group group)
    {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v)
    {
        SearchGroupInfoActivity.start(adapter.context, group);
    }
}
