/*
 * Opens the group travel detail screen when a row in the group list is tapped, but only for
 * products in category 4; taps on rows of other categories do nothing.
 */
package com.valvidex.travel.grouptravel;

import android.view.View;

import com.valvidex.travel.network.bean.ProductItemBean;

class ProductItemClickListener implements View.OnClickListener {
    final GroupTravelListAdapter adapter;
    final ProductItemBean bean;

    ProductItemClickListener(GroupTravelListAdapter adapter, ProductItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (this.bean.getCategory_id() == 4){
            GroupTravelInfoActivity.start(adapter.fragment.getActivity(), this.bean.getId());
        }
    }
}
