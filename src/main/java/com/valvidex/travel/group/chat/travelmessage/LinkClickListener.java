/*
 * Forwards a link tapped in a text message to the conversation behavior listener registered in
 * RongContext, along with the row's context; onLinkClick returns true only when that listener
 * exists and reports the link handled.
 */
package com.valvidex.travel.group.chat.travelmessage;

import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.LinkTextView;

class LinkClickListener implements LinkTextView.OnLinkClickListener{
    final TextMessageProvider provider;
    final View view;

    LinkClickListener(final TextMessageProvider provider,final View view) {
        this.provider = provider;
        this.view=view;
    }

    @Override
    public boolean onLinkClick(String link) {
        RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
        return  listener != null && listener.onMessageLinkClick(view.getContext(), link);
    }
}
