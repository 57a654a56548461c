/*
 * Confirm action of the delete-route dialog: it sends the delete request and updates the list at
 * once.
 */
package com.valvidex.travel.group.info.fragment;

import android.content.DialogInterface;

import com.valvidex.travel.network.NetworkApi;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final DeleteRouteClickListener parent;

    ConfirmDeleteClickListener(DeleteRouteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.fragment.registerCall(NetworkApi.deleteRoute(parent.adapter.fragment.groupId, parent.route.getUid()));
        // The route is dropped locally right away, without waiting for the server reply. The list
        // is then rebuilt from the shortened routes, so an admin gets the add placeholder back.
        parent.adapter.fragment.routes.remove(parent.route);
        parent.adapter.fillRoutes(parent.adapter.fragment.routes, parent.adapter.fragment.routeItem.isIs_admin());
    }
}
