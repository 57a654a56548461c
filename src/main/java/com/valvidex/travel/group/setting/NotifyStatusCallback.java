/*
 * Receives the group's current notification status from Rong and shows it on the quiet switch,
 * checked only for do-not-disturb. It then makes the switch writable by attaching
 * NotifyClickListener.
 */
package com.valvidex.travel.group.setting;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class NotifyStatusCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {

    final GroupSettingActivity activity;

    NotifyStatusCallback(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        applyNotifyState(conversationNotificationStatus);
    }

    public void applyNotifyState(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        activity.quietSwitch.setChecked(conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
        );
        // The listener is attached after setChecked, so showing the loaded status writes nothing
        // back. On error no listener is attached, and taps change only the switch.
        activity.quietSwitch.setOnClickListener(new NotifyClickListener(this));
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
