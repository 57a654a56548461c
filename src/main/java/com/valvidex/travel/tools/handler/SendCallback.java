/*
 * Completion handler for MessageSender's sends. On success it asks the App to refresh the
 * conversation identified by the type and target id captured at construction.
 */
package com.valvidex.travel.tools.handler;

import com.valvidex.travel.base.App;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class SendCallback extends RongIMClient.SendMessageCallback {
    final MessageSender outer;
    final Conversation.ConversationType conversationType;
    final String targetId;

    SendCallback(MessageSender messageSender, Conversation.ConversationType conversationType, String targetId) {
        this.outer = messageSender;
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(Object o) {
        // The result is cast to Integer, so any other type throws ClassCastException.
        updateConversation((Integer) o);
    }

    @Override
    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {

    }

    public void updateConversation(Integer msgId) {
        // The Conversation is rebuilt from the stored type and target id, with "Test" as its
        // title.
        App.getInstance().refreshConversation(Conversation.obtain(conversationType, targetId, "Test"));
    }
}
