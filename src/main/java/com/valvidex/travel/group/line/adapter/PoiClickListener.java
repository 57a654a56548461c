/*
 * Starts PoiInfoActivity through startInfo with one route item's category id and resource id when
 * its description is tapped. Like the photo listener, it casts the adapter's context to Activity,
 * so that context must be an Activity.
 */
package com.valvidex.travel.group.line.adapter;

import android.app.Activity;
import android.view.View;

import com.valvidex.travel.group.line.PoiInfoActivity;
import com.valvidex.travel.network.bean.line.DiyLineDetail;

class PoiClickListener implements View.OnClickListener {
    final RouteLineAdapter adapter;
    final DiyLineDetail.RouteEntity.DetailEntity.ItemsEntity item;

    PoiClickListener(RouteLineAdapter adapter, DiyLineDetail.RouteEntity.DetailEntity.ItemsEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        PoiInfoActivity.startInfo((Activity) adapter.context, item.getCategory_id(), item.getResource_id());
    }
}
