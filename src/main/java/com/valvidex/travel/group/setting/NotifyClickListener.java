/*
 * Writes the group's mute setting to Rong each time the quiet switch is tapped. A checked switch
 * means do-not-disturb and an unchecked one means notify, and NotifyUpdateCallback handles the
 * reply.
 */
package com.valvidex.travel.group.setting;

import android.view.View;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class NotifyClickListener implements View.OnClickListener {

    final NotifyStatusCallback statusCallback;

    NotifyClickListener(NotifyStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public void onClick(View v) {
        // CompoundButton toggles itself before calling its click listener, so isChecked already
        // gives the new state.
        RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, statusCallback.activity.groupNumber,
                statusCallback.activity.quietSwitch.isChecked() ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, new NotifyUpdateCallback(this)
        );
    }
}
