/*
 * Handles confirmation of leaving a group. It sends the leave request for the loaded group and
 * passes the response to QuitResultCallback.
 */
package com.valvidex.travel.group.setting;

import android.content.DialogInterface;

import com.valvidex.travel.network.NetworkApi;

class QuitConfirmListener implements DialogInterface.OnClickListener {

    final ExitClickListener exitListener;

    QuitConfirmListener(ExitClickListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        exitListener.activity.executeWithCallback(NetworkApi.leaveGroup(exitListener.activity.group.getNumber()),
                new QuitResultCallback(this)
        );
    }
}
