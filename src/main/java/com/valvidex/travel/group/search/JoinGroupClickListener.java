/*
 * Sends the join application from the request form, using the group number from the "GroupNumber"
 * extra that JoinGroupRequestActivity.start puts in and the message the user typed.
 */
package com.valvidex.travel.group.search;

import android.view.View;

import com.valvidex.travel.network.NetworkApi;

class JoinGroupClickListener implements View.OnClickListener
{
    final JoinGroupRequestActivity activity;

    JoinGroupClickListener(JoinGroupRequestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.registerCall(NetworkApi.applyToGroup(activity.getIntent().getStringExtra("GroupNumber"),activity.requestContent.getText().toString()));
    }
}
