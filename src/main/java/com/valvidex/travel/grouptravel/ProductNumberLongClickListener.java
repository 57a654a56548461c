/*
 * Long-press handler for the product title that shows the product number and id in a toast, on two
 * lines.
 */
package com.valvidex.travel.grouptravel;

import android.view.View;

import com.valvidex.travel.tools.MsgToast;

class ProductNumberLongClickListener implements View.OnLongClickListener {

    final GroupTravelInfoActivity activity;

    ProductNumberLongClickListener(GroupTravelInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        MsgToast.getInstance().showToast("产品编号:" + activity.product.getProduct_number() + "\n产品ID:" + activity.product.getId());
        // Returning false leaves the long click unconsumed, so it is still available for other
        // handling.
        return false;
    }
}
