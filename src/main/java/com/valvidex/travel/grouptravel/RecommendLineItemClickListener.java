/*
 * Opens the group travel detail screen from a recommend line row, using the adapter's activity as
 * the context; only products in category 4 respond to a tap.
 */
package com.valvidex.travel.grouptravel;

import android.view.View;

import com.valvidex.travel.network.bean.ProductItemBean;

class RecommendLineItemClickListener implements View.OnClickListener {

    final RecommendLineAdapter adapter;
    final ProductItemBean bean;

    RecommendLineItemClickListener(RecommendLineAdapter adapter, ProductItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (this.bean.getCategory_id() == 4){
            GroupTravelInfoActivity.start(this.adapter.activity, this.bean.getId());
        }
    }
}
