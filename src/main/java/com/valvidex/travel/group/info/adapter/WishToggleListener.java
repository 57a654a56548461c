package com.valvidex.travel.group.info.adapter;

import android.view.View;
import android.widget.ImageButton;

import com.valvidex.travel.R;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.WantResourceBean;

/**
 * Toggles this user's wish on a resource and flips the local flag and icon.
 */
class WishToggleListener implements View.OnClickListener {
    final WantResourceAdapter adapter;
    final ImageButton likeButton;
    final WantResourceBean resource;

    WishToggleListener(WantResourceAdapter adapter, WantResourceBean resource, ImageButton likeButton) {
        this.adapter = adapter;
        this.resource = resource;
        this.likeButton = likeButton;
    }

    @Override
    public void onClick(View v) {
        // The request is sent before the local flip; the callback flips it back on failure.
        NetworkApi.subscribe(NetworkApi.updateWish(this.adapter.groupId, this.resource.getRoute_uid(), this.resource.getResource_id()), new WishToggleCallback(this));
        // update the local state right away, without waiting for the response
        if (this.resource.isI_wished()) {
            this.resource.setI_wished(false);
            this.likeButton.setImageResource(R.drawable.icon_like_null);
            return;
        }
        this.resource.setI_wished(true);
        this.likeButton.setImageResource(R.drawable.icon_like_red);
    }
}
