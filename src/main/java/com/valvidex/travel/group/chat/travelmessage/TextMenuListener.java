/*
 * Runs the choice made in a text message's long-press dialog, whose entries TextMessageProvider
 * lists as copy then delete, so the indexes here must follow that order.
 */
package com.valvidex.travel.group.chat.travelmessage;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ArraysDialogFragment;
import io.rong.message.TextMessage;

class TextMenuListener implements ArraysDialogFragment.OnArraysDialogItemListener{
    final TextMessageProvider provider;
    final View view;
    final TextMessage message;
    final UIMessage uiMessage;

    TextMenuListener(final TextMessageProvider provider,final View view, final TextMessage message, final UIMessage uiMessage) {
        this.provider = provider;
        this.view=view;
        this.message=message;
        this.uiMessage=uiMessage;
    }

    @Override
    public void OnArraysDialogItemClick(DialogInterface dialog, int which) {
        // Copy puts the message's plain content string on the clipboard through the legacy
        // android.text ClipboardManager.
        if (which == 0) {
            ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(message.getContent());
        } else if (which == 1) {
            RongIM.getInstance().getRongIMClient().deleteMessages(new int[]{uiMessage.getMessageId()}, null);
        }
    }
}
