/*
 * Handles confirmation of dissolving a group. It sends the delete request for the activity's
 * loaded group and passes the response to DissolveResultCallback.
 */
package com.valvidex.travel.group.setting;

import android.content.DialogInterface;

import com.valvidex.travel.network.NetworkApi;

class DissolveConfirmListener implements DialogInterface.OnClickListener {

    final ExitClickListener exitListener;

    DissolveConfirmListener(ExitClickListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // group is non-null here, because onResult attaches the exit listener only after a
        // non-null group has loaded.
        exitListener.activity.executeWithCallback(NetworkApi.deleteGroup(exitListener.activity.group.getNumber()),
                new DissolveResultCallback(this)
        );
    }
}
