// Stands in for the RongCloud IM SDK: a message TextView whose web links are tappable; taps go first to its
// OnLinkClickListener, and open the link only when the listener does not take it.
package io.rong.imkit.model;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTextView extends TextView {
    private OnLinkClickListener onLinkClickListener;

    public LinkTextView(Context context) {
        this(context, null);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getAutoLinkMask() == 0) {
            setAutoLinkMask(Linkify.WEB_URLS);
        }
    }

    public void setOnLinkClickListener(OnLinkClickListener onLinkClickListener) {
        this.onLinkClickListener = onLinkClickListener;
    }

    public interface OnLinkClickListener {
        boolean onLinkClick(String link);
    }

    public static class LinkTextViewMovementMethod extends LinkMovementMethod {
        private static LinkTextViewMovementMethod instance;

        public static LinkTextViewMovementMethod getInstance() {
            if (instance == null) {
                instance = new LinkTextViewMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            OnLinkClickListener listener = widget instanceof LinkTextView ? ((LinkTextView) widget).onLinkClickListener : null;
            if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical((int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY());
                int offset = layout.getOffsetForHorizontal(line, event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX());
                URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
                if (links.length > 0 && listener.onLinkClick(links[0].getURL())) {
                    return true;
                }
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
