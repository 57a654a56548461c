/*
 * After Rong accepts a pin change, posts a ConversationUnreadEvent for the group on the app event
 * bus. A failure posts nothing.
 */
package com.valvidex.travel.group.setting;

import com.valvidex.travel.base.App;

import io.rong.imkit.model.Event;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class TopUpdateCallback extends RongIMClient.ResultCallback<Boolean> {

    final TopCheckedListener topListener;

    TopUpdateCallback(TopCheckedListener topListener) {
        this.topListener = topListener;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        postUnreadEvent(aBoolean);
    }

    /**
     * The Boolean from Rong does not affect what is posted, since the event carries only the type
     * and group number.
     */
    public void postUnreadEvent(Boolean aBoolean) {
        App.getInstance().getEventBus().post(new Event.ConversationUnreadEvent(Conversation.ConversationType.GROUP, topListener.activity.groupNumber)
        );
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
