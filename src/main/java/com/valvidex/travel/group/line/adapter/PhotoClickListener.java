/*
 * Opens PhotoViewActivity with one route item's image list when its poster is tapped. The
 * adapter's context is cast to Activity, so RouteLineAdapter must be built with an Activity
 * context or the tap throws ClassCastException.
 */
package com.valvidex.travel.group.line.adapter;

import android.app.Activity;
import android.view.View;

import com.valvidex.travel.component.PhotoViewActivity;
import com.valvidex.travel.network.bean.line.DiyLineDetail;

class PhotoClickListener implements View.OnClickListener {
    final RouteLineAdapter adapter;
    final DiyLineDetail.RouteEntity.DetailEntity.ItemsEntity item;

    PhotoClickListener(RouteLineAdapter adapter, DiyLineDetail.RouteEntity.DetailEntity.ItemsEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        PhotoViewActivity.start((Activity) this.adapter.context, this.item.getImages());
    }
}
