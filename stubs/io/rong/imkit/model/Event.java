// Stands in for the RongCloud IM SDK: events the app posts on its event bus.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class Event {
    /** A conversation's unread count or state changed. */
    public static class ConversationUnreadEvent {
        public final Conversation.ConversationType conversationType;
        public final String targetId;

        public ConversationUnreadEvent(Conversation.ConversationType conversationType, String targetId) {
            this.conversationType = conversationType;
            this.targetId = targetId;
        }
    }
}
