/*
 * Fills the list fragment's banner from a banner API response; on failure the banner keeps the ads
 * it already showed.
 */
package com.valvidex.travel.grouptravel;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;

import java.util.List;

class BannerDataCallback implements ResultCallback {
    final GroupTravelListFragment fragment;

    BannerDataCallback(GroupTravelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            List data = (List) response.getData();
            // Clearing before adding replaces the ads rather than appending, so a repeated refresh
            // does not duplicate them; setPages then rebinds the banner to the updated list with
            // new holders.
            fragment.adList.clear();
            fragment.adList.addAll(data);
            fragment.banner.notifyDataSetChanged();
            fragment.banner.setPages(new FragmentBannerHolderCreator(fragment), fragment.adList);
        }
    }
}
