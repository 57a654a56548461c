/*
 * Row click handler that asks the server to attach the adapter's route to the tapped group,
 * sending the group number and the route id as a string. ShareResultCallback handles the reply and
 * reads both fields back through this object.
 */
package com.valvidex.travel.group.share;

import android.view.View;

import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.Group;

class ShareGroupClickListener implements View.OnClickListener {

    final ShareGroupAdapter adapter;
    final Group group;

    ShareGroupClickListener(ShareGroupAdapter adapter, Group group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        NetworkApi.subscribe(NetworkApi.createRouteTemplate(group.getNumber(), String.valueOf(adapter.routeId)), new ShareResultCallback(this));
    }
}
