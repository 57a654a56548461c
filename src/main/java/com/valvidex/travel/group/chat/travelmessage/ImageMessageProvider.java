/*
 * Renders Rong IM image messages in a chat list as bubbles sized from the local thumbnail, with
 * upload progress for sent images. newView inflates the row and stores an ImageViewHolder as its
 * tag, and renderMessage reads that tag back, so every row bound here must come from newView.
 * newView also stores the context that onClickImage and renderMessage use, so it must run before
 * either. A long press opens a one-item delete dialog handled by ImageDeleteListener, and the
 * conversation summary is a fixed image label.
 */
package com.valvidex.travel.group.chat.travelmessage;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.component.PhotoViewActivity;
import com.valvidex.travel.view.shapeimage.BubbleImageView;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ConversationKey;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ArraysDialogFragment;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

/**
 * 图片消息Provider.
 */
@ProviderTag(messageContent = ImageMessage.class, showProgress = false)
public class ImageMessageProvider extends IContainerItemProvider.MessageProvider {

    /**
     * Set in newView, so it holds the context of the most recently inflated row.
     */
    private Context context;
    /**
     * Target length, in layout-param pixels, for the short side of a thumbnail that is smaller
     * than this on either side; a value of zero or less turns off resizing in setImageBounds.
     */
    private float maxSize = 400f;

    /**
     * Holds both bubble views so one row layout serves sent and received messages; renderMessage
     * shows one and hides the other.
     */
    class ImageViewHolder {
        BubbleImageView sendImage;
        BubbleImageView receiveImage;
        TextView progressText;
    }

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage data) {
        renderMessage(v, position, (ImageMessage) content, data);
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        return buildContentSummary((ImageMessage) data);
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        onClickImage(view, position, (ImageMessage) content, message);
    }

    @Override
    public void onItemLongClick(View view, int position, MessageContent content, UIMessage message) {
        onLongClickImage(view, position, (ImageMessage) content, message);
    }


    @Override
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.im_item_image_message, null);
        ImageViewHolder imageViewHolder = new ImageViewHolder();
        imageViewHolder.progressText = (TextView) view.findViewById(R.id.rc_msg);
        imageViewHolder.sendImage = (BubbleImageView) view.findViewById(R.id.rc_img_send);
        imageViewHolder.receiveImage = (BubbleImageView) view.findViewById(R.id.rc_img_receive);
        view.setTag(imageViewHolder);
        return view;
    }

    /**
     * 点击图片
     *
     * @param view     View
     * @param position 消息的position
     * @param content  消息体
     */
    public void onClickImage(View view, int position, ImageMessage content, UIMessage message) {
        // Opens the full image from the remote URI, not the local thumbnail; an image still
        // uploading, or whose upload failed, has none yet and does not open.
        if (content.getRemoteUri() != null)
            PhotoViewActivity.start(context,content.getRemoteUri().toString());
    }
    /**
     * 长按图片
     *
     * @param view     View
     * @param position 消息的position
     * @param content  消息体
     */
    public void onLongClickImage(View view, int position, ImageMessage content, UIMessage message) {
        String name = null;
        // Public service conversations take the dialog title from the cached service profile,
        // other conversations use the sender's name, and the title stays null when nothing is
        // found.
        if (message.getConversationType().getName().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName()) || message.getConversationType().getName().equals(Conversation.ConversationType.PUBLIC_SERVICE.getName())) {
            ConversationKey key = ConversationKey.obtain(message.getTargetId(), message.getConversationType());
            PublicServiceProfile info = RongContext.getInstance().getPublicServiceInfoCache().get(key.getKey());
            if (info != null) {
                name = info.getName();
            }
        } else {
            // Falls back to the user info cache by sender id when the message carries no user
            // info.
            UserInfo info = message.getUserInfo();
            if (info == null) {
                info = RongContext.getInstance().getUserInfoFromCache(message.getSenderUserId());
            }
            if (info != null) {
                name = info.getName();
            }

        }

        // The one entry is delete, index 0 in ImageDeleteListener; the cast requires the row's
        // context to be a FragmentActivity.
        ArraysDialogFragment
                .newInstance(name, new String[]{view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)})
                .setArraysDialogItemListener(new ImageDeleteListener(this,message))
                .show(((FragmentActivity) view.getContext()).getSupportFragmentManager());
    }

    /**
     * Sizes the bubble from the drawable's minimum width and height, then sets the drawable; a
     * null drawable, which createFromPath returns when the thumbnail can't be read, leaves the
     * view unchanged.
     */
    private void setImageBounds(BubbleImageView imageView, Drawable drawable) {
        if (drawable != null) {
            float w = drawable.getMinimumWidth();
            float h = drawable.getMinimumHeight();
            if (maxSize > 0f) {
                // An image at least maxSize on both sides keeps its own size, e.g. 600x500 stays
                // 600x500.
                if ((w >= maxSize) && (h >= maxSize)) {
                    android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = (int) h;
                    params.width = (int) w;
                    imageView.setLayoutParams(params);
                } else {
                    // Otherwise the short side is raised to maxSize and the other side keeps the
                    // aspect ratio: 200x100 gives scale 2, so 800x400; 100x200 gives scale 0.5, so
                    // 400x800; a square 100x100 gives 400x400.
                    float scale = w / h;
                    if (scale > 1) {
                        h = maxSize;
                        w = maxSize * scale;
                    } else {
                        w = maxSize;
                        // A zero width makes scale 0, and the height then falls back to maxSize
                        // instead of dividing by zero.
                        h = (scale != 0) ? maxSize / scale : maxSize;
                    }
                    android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = (int) h;
                    params.width = (int) w;
                    imageView.setLayoutParams(params);

                }
            }

            imageView.setImageDrawable(drawable);
            imageView.invalidate();
        }
    }

    /**
     * 将 file/content Uri 解析为本地文件路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // Returns null for a null Uri, for a content Uri with no readable _data value, and for any
        // scheme other than file or content.
        String path = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            // A Uri without a scheme and a file Uri both map straight to their path part.
            if (scheme == null) {
                path = uri.getPath();
            } else if ("file".equals(scheme)) {
                path = uri.getPath();
            } else if ("content".equals(scheme)) {
                // Content Uris are resolved by reading the _data column of the first row the
                // content resolver returns.
                Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("_data");
                        if (columnIndex > -1) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return path;
    }

    public void renderMessage(View v, int position, ImageMessage content, UIMessage message) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) v.getTag();
        // Both directions decode the same local thumbnail Uri; only the bubble view that shows it
        // differs.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            imageViewHolder.sendImage.setVisibility(View.VISIBLE);
            imageViewHolder.receiveImage.setVisibility(View.GONE);
            setImageBounds(imageViewHolder.sendImage, Drawable.createFromPath(getPathFromUri(context, content.getThumUri())));
        } else {
            imageViewHolder.receiveImage.setVisibility(View.VISIBLE);
            imageViewHolder.sendImage.setVisibility(View.GONE);
            setImageBounds(imageViewHolder.receiveImage, Drawable.createFromPath(getPathFromUri(context, content.getThumUri())));
        }
        // Progress text appears only while the message is still sending and below 100: 0 shows the
        // waiting string, 37 shows 37%, and any other state hides it.
        int progress = message.getProgress();
        if (message.getSentStatus().equals(Message.SentStatus.SENDING) && progress < 100) {
            if (progress == 0) {
                imageViewHolder.progressText.setText(RongContext.getInstance().getResources().getString(R.string.rc_waiting));
            } else {
                imageViewHolder.progressText.setText(progress + "%");
            }
            imageViewHolder.progressText.setVisibility(View.VISIBLE);
        } else {
            imageViewHolder.progressText.setVisibility(View.GONE);
        }
    }

    /**
     * Every image message gets the same fixed summary text; data is not read.
     */
    public Spannable buildContentSummary(ImageMessage data) {
        return new SpannableString(RongContext.getInstance().getResources().getString(R.string.rc_message_content_image));
    }
}
