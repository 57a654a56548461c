/*
 * Pins or unpins the group conversation in Rong each time the pin switch changes. It passes the
 * new checked state and leaves the reply to TopUpdateCallback.
 */
package com.valvidex.travel.group.setting;

import android.widget.CompoundButton;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class TopCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final GroupSettingActivity activity;

    TopCheckedListener(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RongIMClient.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, activity.groupNumber, isChecked, new TopUpdateCallback(this)
        );
    }
}
