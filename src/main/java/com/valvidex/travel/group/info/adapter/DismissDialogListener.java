/*
 * Negative-button handler for the kick-member dialog; it only closes the dialog and sends no
 * request.
 */
package com.valvidex.travel.group.info.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final KickMemberListener parent;

    DismissDialogListener(KickMemberListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
