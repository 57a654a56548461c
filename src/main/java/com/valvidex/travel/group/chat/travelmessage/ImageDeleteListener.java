/*
 * Handles the pick in an image message's long-press dialog, whose single entry is delete: it
 * removes that message by id through the Rong IM client, passing no result callback.
 */
package com.valvidex.travel.group.chat.travelmessage;

import android.content.DialogInterface;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ArraysDialogFragment;

class ImageDeleteListener implements ArraysDialogFragment.OnArraysDialogItemListener{
    final ImageMessageProvider provider;
    final UIMessage message;

    ImageDeleteListener(final ImageMessageProvider provider,final UIMessage message) {
        this.provider = provider;
        this.message=message;
    }
    @Override
    public void OnArraysDialogItemClick(DialogInterface dialog, int which) {
        // Any index other than 0 does nothing.
        if (which == 0) {
            RongIM.getInstance().getRongIMClient().deleteMessages(new int[]{message.getMessageId()}, null);
        }
    }
}
