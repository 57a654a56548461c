/*
 * On a click of the search button, starts a group search with the current text of the activity's
 * search box; SearchGroupActivity.onResult fills the list when it succeeds.
 */
package com.valvidex.travel.group.search;

import android.view.View;

import com.valvidex.travel.network.NetworkApi;

class SearchClickListener implements View.OnClickListener
{
    final SearchGroupActivity activity;

    SearchClickListener(SearchGroupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.registerCall(NetworkApi.searchGroups(activity.searchInput.getText().toString()));
    }
}
