/*
 * Click handler that only cancels its dialog, closing the route-limit alert from
 * ShareResultCallback without sending anything.
 */
package com.valvidex.travel.group.share;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final ShareResultCallback parent;

    CancelDialogListener(ShareResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
