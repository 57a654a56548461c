/*
 * Process-wide holder that sends travel-route cards through the RongIM client. On success,
 * SendCallback asks the app to refresh the conversation the card went to.
 */
package com.valvidex.travel.tools.handler;

import android.content.Context;

import com.valvidex.travel.group.chat.message.TravelMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class MessageSender {

    private static MessageSender instance;
    private static Context appContext;

    /**
     * Returns null until init has been called.
     */
    public static MessageSender getInstance() {
        return instance;
    }

    /**
     * Only the first call has any effect; later calls leave both the instance and the stored
     * context unchanged.
     */
    public static void init(Context context) {
        if (instance == null) {
            appContext = context;
            instance = new MessageSender();
        }
    }

    /**
     * Returns silently when the IM kit or its client is unavailable. Otherwise the route fields
     * are packed into a TravelMessage addressed to targetId in the given conversation type.
     */
    public void sendTravelMessage(String targetId, Conversation.ConversationType conversationType,
                                  int routeId, String title, String summary, String iconUrl, int playCount, int touristSightCount) {
        if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {
            return;
        }
        RongIM.getInstance().getRongIMClient().sendMessage(
                Message.obtain(targetId, conversationType,
                        TravelMessage.obtain(routeId, title, summary, iconUrl, playCount, touristSightCount)),
                null, null, new SendCallback(this, conversationType, targetId));
    }
}
