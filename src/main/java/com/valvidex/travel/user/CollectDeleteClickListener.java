/*
 * Deletes one saved collection by removing its row locally first and then asking the server;
 * CollectDeleteCallback answers a failure with a list reload.
 */
package com.valvidex.travel.user;

import android.view.View;

import com.valvidex.travel.network.NetworkApi;

class CollectDeleteClickListener implements View.OnClickListener {

    final CollectAdapter adapter;

    final int position;

    final int productId;

    CollectDeleteClickListener(CollectAdapter adapter, int position, int productId) {
        this.adapter = adapter;
        this.position = position;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        // remove(int) drops by index, so every later row moves up one place.
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
        adapter.activity.toggleManage();
        adapter.activity.executeWithCallback(NetworkApi.removeCollection(productId), new CollectDeleteCallback(this));
    }
}
