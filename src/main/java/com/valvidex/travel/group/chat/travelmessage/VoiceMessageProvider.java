/*
 * Draws voice messages in the chat list and handles taps through one IVoiceHandler kept on this
 * provider, so every voice row shares the same player. newView inflates a plain text row, bindView
 * styles it by message direction and writes the duration, and the click handlers play, stop or
 * offer deletion. The provider instance is the one registered in App.
 */
package com.valvidex.travel.group.chat.travelmessage;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvidex.travel.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.util.IVoiceHandler;
import io.rong.imkit.widget.ArraysDialogFragment;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

/**
 * 语音消息：气泡显示时长，点击播放或停止，长按删除。
 */
@ProviderTag(messageContent = VoiceMessage.class)
public class VoiceMessageProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {

    /**
     * Made by the first newView; VoiceDeleteListener stops it before the playing voice is deleted.
     */
    IVoiceHandler player;

    @Override
    public View newView(Context context, ViewGroup group) {
        if (player == null) {
            // Built from the application context, so the player does not hold on to the screen
            // that first showed a voice row.
            player = new IVoiceHandler.VoiceHandler(context.getApplicationContext());
        }
        // The row is the duration text itself.
        return LayoutInflater.from(context).inflate(R.layout.im_item_voice_message, null);
    }

    @Override
    public void bindView(View v, int position, VoiceMessage content, UIMessage message) {
        // The cast relies on the root of the inflated layout being a TextView.
        TextView durationView = (TextView) v;
        // Sent messages get the right-hand bubble with white text; received ones get the left-hand
        // bubble with the default colour.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            durationView.setBackgroundResource(R.drawable.msg_bg_bubble_right);
            durationView.setTextColor(v.getResources().getColor(R.color.white));
        } else {
            durationView.setBackgroundResource(R.drawable.msg_bg_bubble_left);
            durationView.setTextColor(v.getResources().getColor(R.color.defaults));
        }
        // Shown as the duration followed by a double quote, e.g. a duration of 12 gives 12".
        durationView.setText(content.getDuration() + "\"");
    }

    @Override
    public Spannable getContentSummary(VoiceMessage content) {
        // Used as the preview for this message type, in place of any audio.
        return new SpannableString("[语音]");
    }

    /**
     * A tap on the voice playing now stops it; a tap on any other voice plays that one instead.
     */
    @Override
    public void onItemClick(View view, int position, VoiceMessage content, UIMessage message) {
        // equals is called on the message's URI, so when nothing is playing and the current URI is
        // null, the comparison is false and the voice is played.
        if (content.getUri().equals(player.getCurrentPlayUri())) {
            player.stop();
        } else {
            player.play(content.getUri());
        }
    }

    @Override
    public void onItemLongClick(View view, int position, VoiceMessage content, UIMessage message) {
        // The dialog title comes from TravelMessageProvider's helper, so voice rows title their
        // menu the same way travel rows do.
        String name = TravelMessageProvider.dialogTitle(message);

        // Single-item menu: index 0 is delete, which VoiceDeleteListener checks.
        ArraysDialogFragment
                .newInstance(name, new String[]{view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)})
                .setArraysDialogItemListener(new VoiceDeleteListener(this, message))
                .show(((FragmentActivity) view.getContext()).getSupportFragmentManager());
    }
}
