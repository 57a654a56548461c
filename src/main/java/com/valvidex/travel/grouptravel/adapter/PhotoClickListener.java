/*
 * Opens the photo viewer on one route item's image list when a view is clicked. The owning
 * RouteAdapter's context is used as the launching Activity.
 */
package com.valvidex.travel.grouptravel.adapter;

import android.app.Activity;
import android.view.View;

import com.valvidex.travel.component.PhotoViewActivity;
import com.valvidex.travel.network.bean.produt.ProdutDetailBean;

/**
 * 预览图片监听器
 */
class PhotoClickListener implements View.OnClickListener {
    final RouteAdapter adapter;
    final ProdutDetailBean.TourEntity.RouteEntity.ItemsEntity item;

    PhotoClickListener(RouteAdapter adapter, ProdutDetailBean.TourEntity.RouteEntity.ItemsEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be an Activity, or this cast fails when the view is clicked.
        PhotoViewActivity.start((Activity) adapter.context, item.getImages());
    }
}
