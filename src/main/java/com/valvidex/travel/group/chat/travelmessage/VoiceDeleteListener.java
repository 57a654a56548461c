/*
 * Deletes the long-pressed message when the dialog's first entry is chosen. Before deleting, it
 * stops the owner's player whenever that player reports a current play URI.
 */
package com.valvidex.travel.group.chat.travelmessage;

import android.content.DialogInterface;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ArraysDialogFragment;

class VoiceDeleteListener implements ArraysDialogFragment.OnArraysDialogItemListener {
    final VoiceMessageProvider owner;
    final UIMessage message;

    VoiceDeleteListener(VoiceMessageProvider owner, final UIMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void OnArraysDialogItemClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // A player with no current play URI is left alone, and only a player that has one
                // is stopped before the deletion.
                if (owner.player.getCurrentPlayUri() != null) {
                    owner.player.stop();
                }
                // Uses the same id-based deletion with a null callback as TravelDeleteListener.
                RongIM.getInstance().getRongIMClient().deleteMessages(
                        new int[]{
                                message.getMessageId()
                        },
                        null
                );
                break;
        }
    }
}
