/*
 * Handles a choice in the long-press dialog that TravelMessageProvider builds, where picking its
 * first entry deletes the pressed message through the RongIM client.
 */
package com.valvidex.travel.group.chat.travelmessage;

import android.content.DialogInterface;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ArraysDialogFragment;

class TravelDeleteListener implements ArraysDialogFragment.OnArraysDialogItemListener {
    final TravelMessageProvider provider;
    final UIMessage message;

    TravelDeleteListener(TravelMessageProvider provider, final UIMessage message) {
        this.provider = provider;
        this.message = message;
    }

    @Override
    public void OnArraysDialogItemClick(DialogInterface dialog, int which) {
        // Index 0 is the dialog's single delete entry, and any other index does nothing.
        switch (which) {
            case 0:
                // Deletes by the message's id with a null callback, so the outcome is not reported
                // back here.
                RongIM.getInstance().getRongIMClient().deleteMessages(
                        new int[]{
                                message.getMessageId()
                        },
                        null);
                break;
        }
    }
}
