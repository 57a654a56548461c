// Stands in for the RongCloud IM SDK: an in-process IM client. It keeps conversations and their messages in
// memory, connects with tokens of the form "<userId>.<anything>", and answers every call through its callback
// on the main thread. Messages from other members come in only through receiveMessage(Message).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class RongIMClient {
    private static RongIMClient instance;

    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private final Map<String, Conversation> conversations = new HashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private final List<OnMessagesChangedListener> listeners = new ArrayList<>();
    private String currentUserId;
    private int lastMessageId;

    private RongIMClient() {
        register(TextMessage.class);
        register(ImageMessage.class);
        register(VoiceMessage.class);
        register(InformationNotificationMessage.class);
    }

    public static RongIMClient getInstance() {
        if (instance == null) {
            instance = new RongIMClient();
        }
        return instance;
    }

    /** Starts with an empty store (RongIM.init calls this once per process). */
    public static void init() {
        instance = new RongIMClient();
    }

    /** Connects as the user id before the token's first '.'; any other token is refused. */
    public static void connect(String token, final ConnectCallback callback) {
        int dot = token == null ? -1 : token.indexOf('.');
        final String userId = dot > 0 ? token.substring(0, dot) : null;
        if (userId != null) {
            getInstance().currentUserId = userId;
        }
        post(() -> {
            if (userId != null) {
                callback.onSuccess(userId);
            } else {
                callback.onTokenIncorrect();
            }
        });
    }

    /** Registers a content class by its @MessageTag name; only registered types can be sent or received. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        getInstance().register(type);
    }

    private void register(Class<? extends MessageContent> type) {
        messageTypes.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    public void logout() {
        currentUserId = null;
    }

    /** Stores the message as sent by the connected user and reports its id. */
    public void sendMessage(Message message, String pushContent, String pushData, final SendMessageCallback<Integer> callback) {
        // pushContent and pushData are ignored here; in the SDK they carry the text and data of
        // the push notification sent to a recipient who is offline.
        final Message stored = currentUserId == null ? null
                : store(message, Message.MessageDirection.SEND, Message.SentStatus.SENT, currentUserId);
        final ErrorCode error = currentUserId == null ? ErrorCode.NOT_CONNECTED : ErrorCode.UNKNOWN_MESSAGE_TYPE;
        if (callback != null) {
            post(() -> {
                if (stored != null) {
                    callback.onSuccess(stored.getMessageId());
                } else {
                    callback.onError(null, error);
                }
            });
        }
    }

    /**
     * A message from another member (its sender id set with setSenderUserId) arrives: it is stored as received
     * and shown in its conversation. Returns the stored message, or null when its type is not registered.
     */
    public Message receiveMessage(Message message) {
        return store(message, Message.MessageDirection.RECEIVE, Message.SentStatus.RECEIVED, message.getSenderUserId());
    }

    /** The conversation's messages, oldest first. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    public void deleteMessages(int[] messageIds, final ResultCallback<Boolean> callback) {
        for (List<Message> list : messages.values()) {
            for (int i = list.size() - 1; i >= 0; i--) {
                for (int id : messageIds) {
                    if (list.get(i).getMessageId() == id) {
                        Message removed = list.remove(i);
                        changed(removed.getConversationType(), removed.getTargetId());
                        break;
                    }
                }
            }
        }
        if (callback != null) {
            post(() -> callback.onSuccess(true));
        }
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            final Conversation.ConversationNotificationStatus status,
            final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        notificationStatus.put(key(type, targetId), status);
        post(() -> callback.onSuccess(status));
    }

    /** NOTIFY unless set otherwise. */
    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status = notificationStatus.get(key(type, targetId));
        final Conversation.ConversationNotificationStatus result = status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status;
        post(() -> callback.onSuccess(result));
    }

    /** Creates the conversation if there is none yet. */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
            final ResultCallback<Boolean> callback) {
        conversation(type, targetId).setTop(isTop);
        post(() -> callback.onSuccess(true));
    }

    /** Answers null when the conversation has no messages and no settings yet. */
    public void getConversation(Conversation.ConversationType type, String targetId, final ResultCallback<Conversation> callback) {
        final Conversation conversation = conversations.get(key(type, targetId));
        post(() -> callback.onSuccess(conversation));
    }

    public void addOnMessagesChangedListener(OnMessagesChangedListener listener) {
        listeners.add(listener);
    }

    public void removeOnMessagesChangedListener(OnMessagesChangedListener listener) {
        listeners.remove(listener);
    }

    /** Stores the content as its registered type rebuilds it from encode(), with a new id. */
    private Message store(Message message, Message.MessageDirection direction, Message.SentStatus status, String senderUserId) {
        MessageContent content = message.getContent();
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        Class<? extends MessageContent> type = tag == null ? null : messageTypes.get(tag.value());
        if (type == null) {
            return null;
        }
        MessageContent copy;
        try {
            copy = type.getConstructor(byte[].class).newInstance(content.encode());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type + " needs a public (byte[]) constructor", e);
        }
        copy.setUserInfo(content.getUserInfo());
        Message stored = Message.obtain(message.getTargetId(), message.getConversationType(), copy);
        stored.setMessageId(++lastMessageId);
        stored.setMessageDirection(direction);
        stored.setSentStatus(status);
        stored.setSenderUserId(senderUserId);
        conversation(message.getConversationType(), message.getTargetId());
        String key = key(message.getConversationType(), message.getTargetId());
        if (!messages.containsKey(key)) {
            messages.put(key, new ArrayList<Message>());
        }
        messages.get(key).add(stored);
        changed(message.getConversationType(), message.getTargetId());
        return stored;
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId) {
        String key = key(type, targetId);
        if (!conversations.containsKey(key)) {
            conversations.put(key, Conversation.obtain(type, targetId, null));
        }
        return conversations.get(key);
    }

    private void changed(final Conversation.ConversationType type, final String targetId) {
        post(() -> {
            for (OnMessagesChangedListener listener : new ArrayList<>(listeners)) {
                listener.onMessagesChanged(type, targetId);
            }
        });
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Told on the main thread when a conversation's messages change (the shown conversation listens). */
    public interface OnMessagesChangedListener {
        void onMessagesChanged(Conversation.ConversationType type, String targetId);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class SendMessageCallback<T> {
        public abstract void onSuccess(T messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    /**
     * Only two codes, with no numeric values; the SDK's ErrorCode has many more, each with a
     * numeric code given by getValue().
     */
    public enum ErrorCode {
        NOT_CONNECTED, UNKNOWN_MESSAGE_TYPE
    }
}
