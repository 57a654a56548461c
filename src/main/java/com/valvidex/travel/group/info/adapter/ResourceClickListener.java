/*
 * Tapping a wished-for resource row opens its detail screen, passing the resource's route uid and
 * resource id, each converted with Integer.valueOf.
 */
package com.valvidex.travel.group.info.adapter;

import android.view.View;

import com.valvidex.travel.group.line.PoiInfoActivity;
import com.valvidex.travel.network.bean.WantResourceBean;

class ResourceClickListener implements View.OnClickListener {
    final WantResourceAdapter adapter;
    final WantResourceBean resource;

    ResourceClickListener(WantResourceAdapter adapter, WantResourceBean resource) {
        this.adapter = adapter;
        this.resource = resource;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the adapter, not from the tapped view.
        PoiInfoActivity.startInfoFromContext(this.adapter.context, Integer.valueOf(this.resource.getRoute_uid()), Integer.valueOf(this.resource.getResource_id()));
    }
}
