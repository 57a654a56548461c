/*
 * Sets a message's text content on a link text view when run, so TextMessageProvider can post long
 * texts to a Handler instead of setting them during binding; the text is read when the task runs.
 */
package com.valvidex.travel.group.chat.travelmessage;

import io.rong.imkit.model.LinkTextView;
import io.rong.imkit.model.UIMessage;

class DelayedTextSetter implements Runnable{
    final TextMessageProvider provider;
    final LinkTextView textView;
    final UIMessage message;

    DelayedTextSetter(final TextMessageProvider provider,final LinkTextView textView, final UIMessage message) {
        this.provider = provider;
        this.textView=textView;
        this.message=message;
    }

    @Override
    public void run() {
        textView.setText(message.getTextMessageContent());
    }
}
