package com.valvidex.travel.user;

import android.text.TextUtils;
import android.view.View;

import com.valvidex.travel.grouptravel.GroupTravelInfoActivity;
import com.valvidex.travel.network.bean.CollectBean;
import com.valvidex.travel.packagetravel.PackageTravelInfoActivity;
import com.valvidex.travel.tools.MsgToast;

/**
 * Opens a saved collection's detail screen, passing its product id. An item whose name and summary
 * are both empty only shows the expired toast, category 4 opens the group tour screen, and any
 * other category opens the package tour screen.
 */
class CollectItemClickListener implements View.OnClickListener {
    final CollectAdapter adapter;

    final int productId;

    final CollectBean collect;

    CollectItemClickListener(CollectAdapter adapter, CollectBean collect, int productId) {
        this.adapter = adapter;
        this.collect = collect;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        // Both fields must be empty, whether null or "", for the toast; one non-empty field is
        // enough to open the detail screen.
        if (TextUtils.isEmpty(collect.getName()) && TextUtils.isEmpty(collect.getSummary())) {
            MsgToast.getInstance().showToast("路线已过期~");
        } else if (collect.getCategory_id() == 4) {
            GroupTravelInfoActivity.start(adapter.activity, productId);
        } else {
            PackageTravelInfoActivity.start(adapter.activity, productId);
        }
    }
}
