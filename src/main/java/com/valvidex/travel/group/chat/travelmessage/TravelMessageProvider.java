/*
 * Renders TravelMessage content as a chat bubble in RongIM's message list and reacts to taps on
 * it. The framework calls newView to inflate the layout and store a TravelViewHolder in the view's
 * tag, then bindView fills that holder with the title, summary, icon and counts. A tap opens
 * GroupTravelInfoActivity for the message's id, using the Context that newView saved. A long press
 * shows a one-entry dialog whose TravelDeleteListener deletes the message. getContentSummary
 * returns a fixed label instead of any of the message's text.
 */
package com.valvidex.travel.group.chat.travelmessage;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.group.chat.message.TravelMessage;
import com.valvidex.travel.grouptravel.GroupTravelInfoActivity;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.tools.DensityUtil;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ConversationKey;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ArraysDialogFragment;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;

@ProviderTag(messageContent = TravelMessage.class)
public class TravelMessageProvider extends IContainerItemProvider.MessageProvider<TravelMessage> {

    @Override
    public void bindView(View v, int position, TravelMessage content, UIMessage message) {
        bindTravelMessage(v, position, content, message);
    }

    @Override
    public Spannable getContentSummary(TravelMessage content) {
        return buildSummary(content);
    }

    @Override
    public void onItemClick(View view, int position, TravelMessage content, UIMessage message) {
        openTravelInfo(view, position, content, message);
    }

    @Override
    public void onItemLongClick(View view, int position, TravelMessage content, final UIMessage message) {
        showDeleteDialog(view, position, content, message);
    }

    /**
     * Overwritten on every newView call, so it holds the most recent Context given, and
     * openTravelInfo relies on newView having run before any tap.
     */
    private Context context;

    @Override
    public View newView(Context context, ViewGroup group) {
        this.context = context;

        // Inflated with no parent, so the root gets no layout params from a container at this
        // point.
        View travelView = LayoutInflater.from(context).inflate(R.layout.im_item_travel_message, null);
        TravelViewHolder travelViewHolder = new TravelViewHolder();

        travelViewHolder.rootView = travelView;
        travelViewHolder.titleView = (TextView) travelView.findViewById(R.id.message_travel_title);
        travelViewHolder.summaryView = (TextView) travelView.findViewById(R.id.message_travel_summary);
        travelViewHolder.playCountView = (TextView) travelView.findViewById(R.id.message_travel_play_count);
        travelViewHolder.sightCountView = (TextView) travelView.findViewById(R.id.message_travel_tourist_sight_count);
        travelViewHolder.iconView = (ImageView) travelView.findViewById(R.id.message_travel_icon);

        // Keeping the holder in the tag lets bindTravelMessage reuse the child views found here
        // instead of searching for them on every bind.
        travelView.setTag(travelViewHolder);
        return travelView;
    }

    /**
     * 绑定聊天窗口中，显示的线路消息
     */
    public void bindTravelMessage(View v, int position, TravelMessage travelMessage, UIMessage message) {
        // Assumes v was created by newView, because any other view fails this cast.
        TravelViewHolder travelViewHolder = (TravelViewHolder) v.getTag();

        // Sent messages get the right-hand bubble and received ones get the left.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            travelViewHolder.rootView.setBackgroundResource(R.drawable.msg_travel_bg_bubble_right);
        } else {
            travelViewHolder.rootView.setBackgroundResource(R.drawable.msg_travel_bg_bubble_left);
        }

        // Sets the bubble to 255 by 95 dip on each bind, with both sizes passed through
        // DensityUtil.dip2px using the view's context.
        travelViewHolder.rootView.getLayoutParams().width = DensityUtil.dip2px(v.getContext(), 255.0F);
        travelViewHolder.rootView.getLayoutParams().height = DensityUtil.dip2px(v.getContext(), 95.0F);

        travelViewHolder.titleView.setText(travelMessage.getTitle());
        travelViewHolder.summaryView.setText(travelMessage.getSummary());
        ImageLoader.loadImage(travelViewHolder.iconView, travelMessage.getIcon(), R.drawable.group_travel_default, 1);
        // Each count gets a unit suffix, so a play count of 3 shows as "3个项目" and a sight count of
        // 5 shows as "5个景点".
        travelViewHolder.playCountView.setText(travelMessage.getPlayCount() + "个项目");
        travelViewHolder.sightCountView.setText(travelMessage.getTouristSightCount() + "个景点");
    }

    public Spannable buildSummary(TravelMessage content) {
        // Every travel message yields the same "[线路]" label, whatever its content.
        return new SpannableString("[线路]");
    }

    public void openTravelInfo(View view, int position, TravelMessage content, UIMessage message) {
        GroupTravelInfoActivity.start(context, content.getId());
    }

    public void showDeleteDialog(View view, int position, TravelMessage content, final UIMessage message) {
        // The title can be null when dialogTitle finds no name.
        String name = dialogTitle(message);

        ArraysDialogFragment dialog = ArraysDialogFragment.newInstance(
                name,
                new String[]{view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)});
        dialog.setArraysDialogItemListener(new TravelDeleteListener(this, message));
        // Requires the view's context to be a FragmentActivity, or the cast throws
        // ClassCastException.
        dialog.show(((FragmentActivity) view.getContext()).getSupportFragmentManager());
    }

    /**
     * The delete dialog's title, for this provider and VoiceMessageProvider.
     */
    static String dialogTitle(UIMessage message) {
        // Stays null, and is returned as null, when no matching profile or user info is found.
        String name = null;
        // Public-service conversations take their title from the service profile instead of the
        // sender, and conversation types are compared by name.
        if (message.getConversationType().getName().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName()) || message.getConversationType().getName().equals(Conversation.ConversationType.PUBLIC_SERVICE.getName())) {
            ConversationKey key = ConversationKey.obtain(message.getTargetId(), message.getConversationType());
            // Looked up in RongContext's public service cache under a key built from target id and
            // conversation type, so a miss leaves the name null.
            PublicServiceProfile publicServiceProfile = RongContext.getInstance().getPublicServiceInfoCache().get(key.getKey());
            if (publicServiceProfile != null) {
                name = publicServiceProfile.getName();
            }
        } else {
            // Prefers the user info carried on the message and falls back to the cache entry for
            // the sender id.
            UserInfo userInfo = message.getUserInfo();
            if (userInfo == null) {
                userInfo = RongContext.getInstance().getUserInfoFromCache(message.getSenderUserId());
            }

            if (userInfo != null) {
                name = userInfo.getName();
            }
        }
        return name;
    }

    /**
     * Holds the child views found once in newView, and its private fields are still reachable from
     * the enclosing provider.
     */
    class TravelViewHolder {
        private View rootView;
        private TextView titleView;
        private TextView summaryView;
        private ImageView iconView;
        private TextView playCountView;
        private TextView sightCountView;
    }

}
