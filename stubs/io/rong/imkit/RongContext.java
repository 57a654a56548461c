// Stands in for the RongCloud IM SDK: the IM kit's context, holding its caches and registered providers.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.model.ConversationKey;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;

/**
 * Holds the caches, message providers and behavior listener that RongIM fills in; instance stays
 * null until RongIM.init assigns it, so getInstance returns null before init.
 */
public class RongContext extends ContextWrapper {
    static RongContext instance;

    final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    RongIM.ConversationBehaviorListener behaviorListener;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<String, PublicServiceProfile> publicServiceInfoCache = new HashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notifyStatusCache = new HashMap<>();

    RongContext(Context base) {
        super(base);
    }

    public static RongContext getInstance() {
        return instance;
    }

    /** User info by user id. */
    public Map<String, UserInfo> getUserInfoCache() {
        return userInfoCache;
    }

    public UserInfo getUserInfoFromCache(String userId) {
        return userInfoCache.get(userId);
    }

    /** Public service profiles by ConversationKey.getKey(). */
    public Map<String, PublicServiceProfile> getPublicServiceInfoCache() {
        return publicServiceInfoCache;
    }

    public void setConversationNotifyStatusToCache(ConversationKey key, Conversation.ConversationNotificationStatus status) {
        notifyStatusCache.put(key.getKey(), status);
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    /** The provider registered for a content class, or null. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }
}
