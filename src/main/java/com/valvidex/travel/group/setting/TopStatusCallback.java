/*
 * Sets the pin switch from the group conversation that Rong returns. The switch is checked only
 * when a conversation exists and is marked top; it is unchecked when the conversation is null, not
 * pinned, or the lookup fails.
 */
package com.valvidex.travel.group.setting;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class TopStatusCallback extends RongIMClient.ResultCallback<Conversation> {


    final GroupSettingActivity activity;

    TopStatusCallback(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        applyTopState(conversation);
    }

    public void applyTopState(Conversation conversation) {
        // Rong may return a null conversation, so this check comes before reading isTop.
        if (conversation != null) {
            if (conversation.isTop()) {
                activity.topSwitch.setChecked(true);
            } else {
                activity.topSwitch.setChecked(false);
            }
        } else {
            activity.topSwitch.setChecked(false);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        activity.topSwitch.setChecked(false);
    }
}
