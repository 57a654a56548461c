/*
 * Shows a text that may be cut to a line limit, with a toggle that grows or shrinks the whole view
 * by animating its height. setText flags a new measure; onMeasure then counts lines without a
 * limit, records the full text height and the short view height, hides the toggle when the text
 * fits, and otherwise applies the limit. onClick flips the collapsed flag, stores it per list
 * position when a SparseBooleanArray was given, and runs ExpandAnimation from the current height
 * to the target. The child views are found only in onFinishInflate, so the view must be inflated
 * from a layout holding both ids.
 */
package com.valvidex.travel.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvidex.travel.R;

/**
 * Shows at most maxLines lines with a toggle button and animates its own height between states.
 * When `collapsed` is true the text is limited to maxLines: the short state.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = ExpandableTextView.class.getSimpleName();


    /**
     * This view's height at maxLines, measured with its current text in either state.
     */
    private int collapsedHeight;

    /**
     * Collapsed flags keyed by list position, supplied by the three-argument setText; while null,
     * clicks change only this view's own state.
     */
    private SparseBooleanArray expandStates;
    private int position;
    /**
     * Set by each setText so the next onMeasure redoes the line count; cleared at the start of
     * that pass, so later layouts use the plain LinearLayout measure.
     */
    private boolean needsMeasure;

    /**
     * Starts collapsed, is flipped by onClick and is restored per position by the three-argument
     * setText.
     */
    boolean collapsed = true;
    /**
     * Set by each toggle click; while true, onInterceptTouchEvent claims every touch so the
     * children get none.
     */
    boolean touchIntercepted;

    /**
     * Line limit of the short state, default 8.
     */
    int maxLines;
    private int animationDuration;
    /**
     * Subtracted from the animated view height to get the text view's maximum height on each
     * frame.
     */
    int paddingOffset;
    /**
     * Height of the text laid out with no line limit, plus its top and bottom compound padding;
     * only updated when the text exceeds maxLines.
     */
    private int fullTextHeight;
    /**
     * Text alpha at the start of an animation, rising to 1 at its end; default 0.7, and exactly 1
     * turns the fade off.
     */
    float alphaRatio;

    protected TextView textView;
    protected ImageButton toggleButton;
    private Drawable expandDrawable;
    private Drawable collapseDrawable;
    OnExpandStateChangeListener expandListener;


    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(attrs);
    }

    /**
     * Reads the styleable values by index: 0 line limit, 1 duration in ms (default 300), 2 start
     * alpha, 3 and 4 the expand and collapse icons, falling back to built-in icons when absent.
     * The view starts GONE until setText gets non-empty text.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxLines = typedArray.getInt(0, 8);
        animationDuration = typedArray.getInt(1, 300);
        alphaRatio = typedArray.getFloat(2, 0.7f);
        expandDrawable = typedArray.getDrawable(3);
        collapseDrawable = typedArray.getDrawable(4);

        if (expandDrawable == null) {
            expandDrawable = getDrawableCompat(getContext(), R.drawable.ic_expand_small_holo_light);
        }

        if (collapseDrawable == null) {
            collapseDrawable = getDrawableCompat(getContext(), R.drawable.ic_collapse_small_holo_light);
        }

        typedArray.recycle();

        setOrientation(VERTICAL);
        setVisibility(View.GONE);
    }

    /**
     * Only vertical is allowed; initAttributes sets VERTICAL, and any HORIZONTAL request throws.
     */
    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    /**
     * On API 21 and up the drawable is resolved against the context theme; older versions use the
     * unthemed call.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawableCompat(Context context, int drawable) {
        final Resources res = context.getResources();

        if (isLollipop()) {
            return res.getDrawable(drawable, context.getTheme());
        }

        return res.getDrawable(drawable);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after inflation, so textView and toggleButton stay null until
        // here and a setText before this point would fail.
        initViews();
    }

    private void initViews() {
        textView = (TextView) findViewById(R.id.expandable_text);
        textView.setOnClickListener(this);

        toggleButton = (ImageButton) findViewById(R.id.expand_collapse);
        // The icon shows what a tap will do: the expand icon while collapsed, the collapse icon
        // while expanded.
        toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        toggleButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A hidden toggle means the text fit within maxLines, so taps on the text or the button do
        // nothing.
        if (toggleButton.getVisibility() != View.VISIBLE) {
            return;
        }

        collapsed = !collapsed;
        toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);

        if (expandStates != null) {
            expandStates.put(position, collapsed);
        }

        touchIntercepted = true;

        Log.e("ww", "getHeight=" + getHeight());
        Log.e("ww", "mCollapsedHeight=" + collapsedHeight);
        Log.e("ww", "mTextHeightWithMaxLines=" + fullTextHeight);
        Log.e("ww", "mTv.getHeigh=" + textView.getHeight());
        Log.e("ww", "finalhegiht=" + (getHeight() + fullTextHeight - textView.getHeight()));
        Log.e("ww", "=====================");
        // Collapsing targets collapsedHeight; expanding grows the view by the part of the text
        // still hidden. For example, a 200 px view whose text view is 150 px tall with a full text
        // height of 400 px expands to 200 + 400 - 150 = 450 px.
        Animation animation = collapsed ? new ExpandAnimation(this, getHeight(), collapsedHeight) : new ExpandAnimation(this, getHeight(), getHeight() + fullTextHeight - textView.getHeight());

        // Keeps the last frame's transformation applied once the animation ends.
        animation.setFillAfter(true);
        animation.setAnimationListener(new ExpandAnimationListener(this));

        // Cancels any animation still running so two height animations never overlap.
        clearAnimation();
        startAnimation(animation);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the first measure after setText does the line work; a GONE view or an unchanged
        // text takes the plain LinearLayout path.
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        needsMeasure = false;
        // The toggle is hidden and the limit lifted so the pass below counts every line of the
        // text.
        toggleButton.setVisibility(View.GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Text that fits returns here with the toggle hidden and no line limit, which also makes
        // onClick ignore taps.
        if (textView.getLineCount() <= maxLines) {
            return;
        }

        // Read while the text view is still unlimited, so it holds the height of all lines.
        fullTextHeight = measureTextHeight(textView);

        textView.setMaxLines(maxLines);

        toggleButton.setVisibility(VISIBLE);
        // A second pass with the limit applied and the toggle visible gives the short height, in
        // either state, so a collapse always returns to it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Posted so it runs after this measure pass rather than inside it.
        textView.post(new CollapseRunnable(this));
        collapsedHeight = getMeasuredHeight();
        Log.e("ww", "==============================onMeasure=" + collapsedHeight);
        if (!collapsed) {
            // The long state is measured once more without the limit.
            textView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * getLineTop at the line count gives the bottom of the last line, that is, the laid-out height
     * of all lines; adding the compound padding gives the height the text view needs. Needs a
     * non-null layout, which the measure pass just before provides.
     */
    private static int measureTextHeight(TextView textView) {
        Layout layout = textView.getLayout();
        int desired = layout.getLineTop(textView.getLineCount());
        int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();

        return desired + padding;
    }

    /**
     * Returns touchIntercepted, so once a toggle has been clicked this view takes touches meant
     * for its children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return touchIntercepted;
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        expandListener = listener;
    }

    public void setText(CharSequence text) {
        needsMeasure = true;
        textView.setText(text);
        // Null or empty text hides the whole view; any other text shows it.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * For reuse in a list: the state is looked up by position, defaulting to collapsed for a
     * position never stored. Any running animation is cleared and the height reset to
     * WRAP_CONTENT, because ExpandAnimation leaves a fixed pixel height in the layout params. The
     * view must already have layout params from a parent.
     */
    public void setText(CharSequence text, SparseBooleanArray states, int position) {
        expandStates = states;
        this.position = position;
        boolean isCollapsed = states.get(position, true);
        clearAnimation();
        collapsed = isCollapsed;
        toggleButton.setImageDrawable(isCollapsed ? expandDrawable : collapseDrawable);
        setText(text);
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public CharSequence getText() {
        // Returns an empty string before inflation has found the text view.
        if (textView == null) {
            return "";
        }

        return textView.getText();
    }

    private static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private static boolean isApi11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public interface OnExpandStateChangeListener {
        public void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * API 11 and up set the alpha directly; older versions hold it with a zero-length
     * AlphaAnimation kept after it ends.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    static void setViewAlpha(View view, float alpha) {
        if (isApi11()) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
            animation.setDuration(0);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }
    }

    /**
     * Animates this view's height linearly: each frame computes start + (end - start) * time, e.g.
     * 200 to 450 at time 0.5 gives 325, writes it into the layout params, requests layout and caps
     * the text view's height to match. willChangeBounds returns true since the bounds change on
     * every frame.
     */
    class ExpandAnimation extends Animation {
        private final View view;
        private final int startHeight;
        private final int endHeight;

        public ExpandAnimation(View view, int startHeight, int endHeight) {
            this.view = view;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);

            textView.setMaxHeight(newHeight - paddingOffset);

            // The fade runs from alphaRatio up to 1 and is skipped entirely when alphaRatio is
            // exactly 1.
            if (Float.compare(alphaRatio, 1.0f) != 0) {
                setViewAlpha(textView, alphaRatio + ((1.0f - alphaRatio) * interpolatedTime));
            }

            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

    }
}
