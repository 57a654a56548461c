/*
 * Shows the region grid in the list fragment from a region API response: on success it ends the
 * refresh, binds a fresh adapter and attaches a click listener over the same list.
 */
package com.valvidex.travel.grouptravel;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.grouptravel.adapter.RegionAdapter;

import java.util.List;

class RegionListCallback implements ResultCallback {

    final GroupTravelListFragment fragment;

    RegionListCallback(GroupTravelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResponse response) {
        // Only a success changes the grid; a failure keeps the old adapter and ends the refresh
        // as failed.
        if (response.isSuccess()) {
            fragment.refreshLayout.loadComplete();
            List list = (List) response.getData();
            // The adapter and the listener get the same list, so a tapped position maps to the
            // region shown in that cell.
            fragment.gridView.setAdapter(new RegionAdapter(fragment.getActivity(), list));
            fragment.gridView.setOnItemClickListener(new RegionItemClickListener(this, list));
        } else {
            fragment.refreshLayout.loadFailed();
        }
    }
}
