/*
 * Renders Rong IM text messages as chat bubbles with clickable links and a copy/delete menu on
 * long press. newView stores a TextViewHolder as the row's tag, which bindView (through
 * renderMessage) and the long-press path read back, so rows must come from newView. Texts longer
 * than 500 characters go through a short delayed DelayedTextSetter when the row has a Handler;
 * link taps go to LinkClickListener and menu picks to TextMenuListener.
 */
package com.valvidex.travel.group.chat.travelmessage;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvidex.travel.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ConversationKey;
import io.rong.imkit.model.LinkTextView;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.util.AndroidEmoji;
import io.rong.imkit.widget.ArraysDialogFragment;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * 文本消息的展示：气泡样式、长按复制/删除、链接点击。
 */
@ProviderTag(messageContent = TextMessage.class)
public class TextMessageProvider extends IContainerItemProvider.MessageProvider {

    /**
     * Keeps the row's link text view; onLongClickText sets longPressed to true.
     */
    class TextViewHolder {
        LinkTextView textView;
        boolean longPressed;
    }

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage data) {
        // Casts content to TextMessage, as the ProviderTag binds this provider to that type.
        renderMessage(v, position, (TextMessage) content, data);
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        return buildContentSummary((TextMessage) data);
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        onClickText(view, position, (TextMessage) content, message);
    }

    @Override
    public void onItemLongClick(View view, int position, MessageContent content, UIMessage message) {
        onLongClickText(view, position, (TextMessage) content, message);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_item_text_message, null);
        TextViewHolder textViewHolder = new TextViewHolder();
        textViewHolder.textView = (LinkTextView) view.findViewById(R.id.msg_content);
        view.setTag(textViewHolder);
        return view;
    }

    /**
     * 计算最近会话的内容
     *
     * @param data ...
     * @return
     */
    public Spannable buildContentSummary(TextMessage data) {
        if (data == null)
            return null;
        // Summaries keep at most the first 100 characters, e.g. a 150-character text yields its
        // first 100, run through AndroidEmoji.ensure; null data or null content gives null.
        String content = data.getContent();
        if (content != null) {
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }

            return new SpannableString(AndroidEmoji.ensure(content));
        }
        return null;
    }

    /**
     * 点击消息Item的事件.
     *
     * @param view     ...
     * @param position ...
     * @param content  ...
     * @param message
     */
    public void onClickText(View view, int position, TextMessage content, UIMessage message) {
    }

    /**
     * 长按消息Item的事件.
     *
     * @param view     ...
     * @param position ...
     * @param content  ...
     * @param message
     */
    public void onLongClickText(final View view, final int position, final TextMessage content, final UIMessage message) {
        TextViewHolder textViewHolder = (TextViewHolder) view.getTag();
        textViewHolder.longPressed = true;
        // Clears any text selection when the pressed view is a TextView holding spannable text.
        if (view instanceof TextView) {
            CharSequence info = ((TextView) view).getText();
            if (info != null && info instanceof Spannable) {
                Selection.removeSelection((Spannable) info);
            }
        }

        String name = null;
        // The dialog title comes from the cached public service profile for public service
        // conversations, else from the sender's user info; a null sender id or nothing found
        // leaves it null.
        if (message.getConversationType().getName().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName())
                || message.getConversationType().getName().equals(Conversation.ConversationType.PUBLIC_SERVICE.getName())) {

            ConversationKey key = ConversationKey.obtain(message.getTargetId(), message.getConversationType());
            PublicServiceProfile info = RongContext.getInstance().getPublicServiceInfoCache().get(key.getKey());
            if (info != null)
                name = info.getName();
        } else {
            if (message.getSenderUserId() != null) {
                UserInfo info = message.getUserInfo();
                // Also falls back to the user info cache when the attached info has no name.
                if (info == null || info.getName() == null) {
                    info = RongContext.getInstance().getUserInfoCache().get(message.getSenderUserId());
                }
                if (info != null) {
                    name = info.getName();
                }
            }
        }


        // Entries are copy then delete, matching indexes 0 and 1 in TextMenuListener; the cast
        // requires the view's context to be a FragmentActivity.
        ArraysDialogFragment
                .newInstance(name, new String[]{view.getContext().getResources().getString(R.string.rc_dialog_item_message_copy), view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)})
                .setArraysDialogItemListener(new TextMenuListener(this, view, content, message))
                .show(((FragmentActivity) view.getContext()).getSupportFragmentManager());
    }

    public void renderMessage(View v, final int position, final TextMessage content, final UIMessage message) {
        TextViewHolder textViewHolder = (TextViewHolder) v.getTag();

        // Sent messages get the right bubble with white text, received ones the left bubble with
        // the default color.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            textViewHolder.textView.setBackgroundResource(R.drawable.msg_bg_bubble_right);
            textViewHolder.textView.setTextColor(v.getResources().getColor(R.color.white));
        } else {
            textViewHolder.textView.setBackgroundResource(R.drawable.msg_bg_bubble_left);
            textViewHolder.textView.setTextColor(v.getResources().getColor(R.color.defaults));
        }
        LinkTextView linkTextView = textViewHolder.textView;

        if (message.getTextMessageContent() != null) {
            final int textLength = message.getTextMessageContent().length();

            // 长文本延迟设置，避免阻塞列表绑定
            if (v.getHandler() != null && textLength > 500) {
                v.getHandler().postDelayed(new DelayedTextSetter(this, linkTextView, message), 50);
            } else {
                linkTextView.setText(message.getTextMessageContent());
            }
        }
        // A new LinkClickListener on every bind points link taps at this row's view context.
        textViewHolder.textView.setMovementMethod(LinkTextView.LinkTextViewMovementMethod.getInstance());
        textViewHolder.textView.setOnLinkClickListener(new LinkClickListener(this, v));
    }
}
