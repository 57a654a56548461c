/*
 * Opens the POI info screen for one route item when a view is clicked. It passes the item's type,
 * resource id, title, description and images, and launches from the RouteAdapter's context.
 */
package com.valvidex.travel.grouptravel.adapter;

import android.app.Activity;
import android.view.View;

import com.valvidex.travel.group.line.PoiInfoActivity;
import com.valvidex.travel.network.bean.produt.ProdutDetailBean;

/**
 * 简介栏目监听器
 */
class PoiClickListener implements View.OnClickListener {
    final RouteAdapter adapter;
    final ProdutDetailBean.TourEntity.RouteEntity.ItemsEntity item;

    PoiClickListener(RouteAdapter adapter, ProdutDetailBean.TourEntity.RouteEntity.ItemsEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context is cast to Activity, so the adapter must be built with an
        // Activity.
        PoiInfoActivity.startInfoWithImages((Activity) adapter.context, item.getType(), item.getResource_id(), item.getTitle(), item.getDescription(), item.getImages());
    }
}
