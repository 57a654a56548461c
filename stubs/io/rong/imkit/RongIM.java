// Stands in for the RongCloud IM SDK: the IM kit's entry point. Call init first, then the register methods.
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

public class RongIM {
    private static RongIM instance;

    /** Null until init. */
    public static RongIM getInstance() {
        return instance;
    }

    /** Starts the kit with an empty message store and empty caches. */
    public static void init(Context context) {
        RongContext.instance = new RongContext(context.getApplicationContext());
        RongIMClient.init();
        instance = new RongIM();
    }

    /** A token "<userId>.<anything>" connects as userId (onSuccess(userId)); any other gives onTokenIncorrect. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    /** Renders messages of the provider's @ProviderTag messageContent class with it. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        RongContext.getInstance().templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        RongContext.getInstance().behaviorListener = listener;
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public interface ConversationBehaviorListener {
        /** True when the app has handled the link tapped in a message. */
        boolean onMessageLinkClick(Context context, String link);
    }
}
