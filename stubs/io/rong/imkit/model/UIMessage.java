// Stands in for the RongCloud IM SDK: a stored message as a conversation row shows it.
package io.rong.imkit.model;

import io.rong.imkit.util.AndroidEmoji;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class UIMessage {
    private final Message message;

    private UIMessage(Message message) {
        this.message = message;
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public Conversation.ConversationType getConversationType() {
        return message.getConversationType();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public Message.SentStatus getSentStatus() {
        return message.getSentStatus();
    }

    /** The sender's info carried by the message, or null. */
    public UserInfo getUserInfo() {
        return message.getContent().getUserInfo();
    }

    /** The text of a TextMessage, else null. */
    public CharSequence getTextMessageContent() {
        return message.getContent() instanceof TextMessage ? AndroidEmoji.ensure(((TextMessage) message.getContent()).getContent()) : null;
    }

    /** Upload progress in percent; nothing is uploaded in process, and stored messages are already sent. */
    public int getProgress() {
        return 0;
    }
}
