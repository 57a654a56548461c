/*
 * Click handler for the alert's push-to-chat button that sends the route being shared into the
 * chosen group's chat as a travel message. It reads the route fields through a chain of parents:
 * this callback, then its click listener, then the adapter. The adapter holds what
 * ShareToGroupActivity read from its intent.
 */
package com.valvidex.travel.group.share;

import android.content.DialogInterface;

import com.valvidex.travel.base.App;

import io.rong.imlib.model.Conversation;

class PushToChatDialogListener implements DialogInterface.OnClickListener {

    final ShareResultCallback parent;

    PushToChatDialogListener(ShareResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The group number is the target of a GROUP conversation; the dialog and button index are
        // not consulted.
        App.getInstance().getChatManager().sendTravelMessage(
                parent.parent.group.getNumber(),
                Conversation.ConversationType.GROUP,
                parent.parent.adapter.routeId,
                parent.parent.adapter.title,
                parent.parent.adapter.summary,
                parent.parent.adapter.iconUrl,
                parent.parent.adapter.playCount,
                parent.parent.adapter.touristSightCount);
    }
}
