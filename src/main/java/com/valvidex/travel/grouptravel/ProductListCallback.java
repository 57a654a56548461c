package com.valvidex.travel.grouptravel;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.grouptravel.adapter.ProductItemAdapter;

import java.util.List;

class ProductListCallback implements ResultCallback {
    final GroupTravelListFragment fragment;

    ProductListCallback(GroupTravelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResponse response) {
        // Only a success updates the list view; on failure the previous adapter and the refresh
        // state are kept.
        if (response.isSuccess()) {
            fragment.refreshLayout.loadComplete();
            List list = (List) response.getData();
            fragment.listView.setAdapter(new ProductItemAdapter(fragment.getActivity(), list));
            // The adapter and the listener share one list, so a position in the list view is the
            // product that was clicked.
            fragment.listView.setOnItemClickListener(new ProductListItemClickListener(this, list));
        }
    }
}
