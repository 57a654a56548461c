/*
 * Handles Rong's reply to a mute change. On success it stores the new status in the Rong UI
 * context cache under the group's conversation key and posts a ConversationUnreadEvent for the
 * group on the app event bus. Errors are ignored, and the switch stays as the user toggled it.
 */
package com.valvidex.travel.group.setting;

import com.valvidex.travel.base.App;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ConversationKey;
import io.rong.imkit.model.Event;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class NotifyUpdateCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {

    final NotifyClickListener clickListener;

    NotifyUpdateCallback(NotifyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        cacheNotifyStatus(conversationNotificationStatus);
    }

    public void cacheNotifyStatus(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        // The key pairs the group number with the GROUP type, the same conversation
        // NotifyClickListener wrote to.
        ConversationKey key = ConversationKey.obtain(clickListener.statusCallback.activity.groupNumber, Conversation.ConversationType.GROUP);
        RongContext.getInstance().setConversationNotifyStatusToCache(key, conversationNotificationStatus);
        // The event is posted only after the cache holds the new status, so anything handling it
        // reads the updated value.
        App.getInstance().getEventBus().post(new Event.ConversationUnreadEvent(Conversation.ConversationType.GROUP, clickListener.statusCallback.activity.groupNumber)
        );
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
