/*
 * Displays information notification messages as a centered line without a portrait, with text that
 * can hold clickable links. bindView, run on each row bind, sets the text and then posts an
 * Events.ValueHolder carrying an empty string on the app event bus, so subscribers hear from every
 * bind of a non-empty notification, rebinds included. A null or empty message leaves the row's
 * text untouched and posts nothing.
 */
package com.valvidex.travel.group.chat.travelmessage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.tools.Events;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.InfoNotificationMsgItemProvider;
import io.rong.message.InformationNotificationMessage;

/**
 * 小灰条通知消息的展示，收到通知时发出事件。
 */
@ProviderTag(messageContent = InformationNotificationMessage.class, showPortrait = false, centerInHorizontal = true, showSummaryWithName = false, showProgress = false, showWarning = false)
public class InfoNotificationProvider extends InfoNotificationMsgItemProvider {

    class InfoViewHolder {
        TextView messageText;
    }

    @Override
    public void bindView(View v, int position, InformationNotificationMessage content, UIMessage data) {
        // The tag cast assumes the row came from newView.
        InfoViewHolder infoViewHolder = (InfoViewHolder) v.getTag();

        if (content != null && !TextUtils.isEmpty(content.getMessage())) {
            infoViewHolder.messageText.setText(content.getMessage());
            App.getInstance().getEventBus().post(new Events.ValueHolder(""));
        }
    }

    @Override
    public Spannable getContentSummary(InformationNotificationMessage data) {
        // The summary is the raw message text, or null when the message is null or empty.
        if (data != null && !TextUtils.isEmpty(data.getMessage())) {
            return new SpannableString(data.getMessage());
        }
        return null;
    }

    /**
     * Clicks and long presses on these rows do nothing.
     */
    @Override
    public void onItemClick(View view, int position, InformationNotificationMessage content, UIMessage message) {
    }

    @Override
    public void onItemLongClick(View view, int position, InformationNotificationMessage content, UIMessage message) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_item_information_notification_message, null);

        InfoViewHolder infoViewHolder = new InfoViewHolder();
        infoViewHolder.messageText = (TextView) view.findViewById(R.id.rc_msg);
        // LinkMovementMethod lets link spans in the notification text receive taps.
        infoViewHolder.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        view.setTag(infoViewHolder);

        return view;
    }

}
