/*
 * Negative action of the delete-route dialog. The body is empty because an AlertDialog button
 * already dismisses its dialog.
 */
package com.valvidex.travel.group.info.fragment;

import android.content.DialogInterface;

class CancelDeleteClickListener implements DialogInterface.OnClickListener {
    final DeleteRouteClickListener parent;

    CancelDeleteClickListener(DeleteRouteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
