/*
 * Arranges child views in wrapping lines: left to right across the width when orientation is 0,
 * otherwise top to bottom in columns. onMeasure does all the placement. It measures each visible
 * child, decides whether the child starts a new line, and stores its top-left corner in its
 * FlowLayout.LayoutParams. onLayout only reads those stored positions, so a measure pass must run
 * before it. Spacing comes from a child's own params when set, and from the layout's attributes
 * otherwise. With the debug flag on, drawChild paints spacing arrows and line-break ticks over
 * each child.
 */
package com.valvidex.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valvidex.travel.R;

public class FlowLayout extends ViewGroup {
    /**
     * Default gap placed after each child along its line when the child's params leave it unset.
     * In vertical orientation onMeasure swaps the two spacings, so this becomes the gap between
     * columns.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * 0 runs lines across the width; any other value stacks children downward and wraps them into
     * columns.
     */
    private int orientation;
    /**
     * Enables the spacing and break markers drawn in drawDebugLines; initAttributes overwrites it
     * in every constructor.
     */
    private boolean drawDebug ;

    public FlowLayout(Context context) {
        super(context);
        this.horizontalSpacing = 0;
        this.verticalSpacing = 0;
        this.orientation = 0;
        this.drawDebug = true;
        // initAttributes replaces all four defaults above, using false as the debug default, so
        // markers stay off unless the attribute turns them on.
        this.initAttributes(context, null);
    }

    /**
     * Used for children added without params: WRAP_CONTENT in both directions, no spacing
     * overrides and no forced break.
     */
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return this.createDefaultLayoutParams();
    }

    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return this.createLayoutParams(attrs);
    }

    /**
     * Called when checkLayoutParams rejects a child's params; the copy keeps width and height but
     * resets spacing and the break flag to unset.
     */
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return this.createLayoutParams(p);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.horizontalSpacing = 0;
        this.verticalSpacing = 0;
        this.orientation = 0;
        this.drawDebug = true;
        this.initAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.horizontalSpacing = 0;
        this.verticalSpacing = 0;
        this.orientation = 0;
        this.drawDebug = true;
        this.initAttributes(context, attrs);
    }

    // Places the children in lines along the orientation, starting a new line when a child
    // asks for a break or no longer fits, and stores each child's position in its params.
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inner size after padding; this is the room each line may fill and the size limit handed
        // to every child.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingRight() - this.getPaddingLeft();
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // mode and sizeLimit belong to the axis the lines run along: width for orientation 0,
        // height otherwise.
        int mode = this.orientation == 0?modeWidth:modeHeight;
        int sizeLimit = this.orientation == 0?sizeWidth:sizeHeight;
        // maxLength is the longest line end seen, currentLength is where the next child would
        // start, maxCross is where the current line starts across lines, cross is the current
        // line's thickness including spacing, currentCross is its tallest child without spacing,
        // and contentCross is the total cross extent so far.
        int maxLength = 0;
        int currentLength = 0;
        int maxCross = 0;
        int currentCross = 0;
        int cross = 0;
        int contentCross = 0;
        int count = this.getChildCount();
        int i = 0;

        while (i < count) {
            View child = this.getChildAt(i);
            // Gone children take no space and their stored position is left unchanged.
            if (child.getVisibility() != View.GONE) {
                // An EXACTLY parent size becomes AT_MOST for children, so each child wraps its
                // content instead of filling the line. Every child gets the full inner size as its
                // limit, not the room left on the line.
                int childWidthMode = modeWidth == MeasureSpec.EXACTLY?MeasureSpec.AT_MOST:modeWidth;
                int childHeightMode = modeHeight == MeasureSpec.EXACTLY?MeasureSpec.AT_MOST:modeHeight;
                child.measure(MeasureSpec.makeMeasureSpec(sizeWidth, childWidthMode), MeasureSpec.makeMeasureSpec(sizeHeight, childHeightMode));
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                int spacingHorizontal = this.getHorizontalSpacing(params);
                int spacingVertical = this.getVerticalSpacing(params);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int childLength;
                int childCross;
                if (this.orientation == 0) {
                    childLength = childWidth;
                    childCross = childHeight;
                } else {
                    childLength = childHeight;
                    childCross = childWidth;
                    // Swapped so that spacingHorizontal always means the gap along the line and
                    // spacingVertical the gap between lines, whatever the orientation.
                    int temp = spacingHorizontal;
                    spacingHorizontal = spacingVertical;
                    spacingVertical = temp;
                }

                // childEnd is where this child would end on the current line. Its trailing spacing
                // is added only to currentLength, so the gap after a line's last child never
                // counts toward maxLength.
                int childEnd = currentLength + childLength;
                currentLength = childEnd + spacingHorizontal;
                // Under an UNSPECIFIED mode only breakLine starts a new line.
                boolean breakLine = params.breakLine || mode != MeasureSpec.UNSPECIFIED && childEnd > sizeLimit;
                int newCross;
                // Example with a limit of 100, spacing 10 and children 40 wide and 20 tall: ends
                // of 40 and 90 fit. The third child would end at 140, so it breaks; maxCross grows
                // by the line thickness of 30 and the child restarts at 0. For a first child with
                // breakLine set, cross is still 0, so no gap appears.
                if (breakLine) {
                    currentCross = childCross;
                    newCross = childCross + spacingVertical;
                    currentLength = spacingHorizontal + childLength;
                    maxCross = maxCross + cross;
                    childEnd = childLength;
                } else {
                    newCross = cross;
                }

                // cross keeps the largest child-plus-spacing of the line; after a break it
                // restarts from this child alone. currentCross excludes spacing, so the last line
                // adds no trailing gap.
                cross = Math.max(newCross, spacingVertical + childCross);
                currentCross = Math.max(currentCross, childCross);
                int x;
                int y;
                if (this.orientation == 0) {
                    // childEnd minus childLength is the child's start offset along the line, which
                    // after a break is 0.
                    x = this.getPaddingLeft() + childEnd - childLength;
                    y = this.getPaddingTop() + maxCross;
                } else {
                    x = this.getPaddingLeft() + maxCross;
                    // In vertical orientation childLength equals childHeight, so this is the start
                    // offset down the column.
                    y = this.getPaddingTop() + childEnd - childHeight;
                }

                params.setPosition(x, y);
                maxLength = Math.max(maxLength, childEnd);
                // Completed lines plus the tallest child of the current line; in the example above
                // this gives 30 + 20 = 50.
                contentCross = maxCross + currentCross;
            }

            ++i;
        }

        int finalWidth;
        int finalHeight;
        // In vertical orientation finalWidth holds the column length plus top and bottom padding,
        // and finalHeight holds the cross extent plus left and right padding; the second branch
        // below swaps them back.
        if (this.orientation == 0) {
            finalWidth = this.getPaddingLeft() + this.getPaddingRight() + maxLength;
            finalHeight = contentCross + (this.getPaddingBottom() + this.getPaddingTop());
        } else {
            finalWidth = this.getPaddingBottom() + this.getPaddingTop() + maxLength;
            finalHeight = contentCross + (this.getPaddingLeft() + this.getPaddingRight());
        }

        if (this.orientation == 0) {
            // resolveSize returns the spec size for EXACTLY, the smaller of content and spec for
            // AT_MOST, and the content size for UNSPECIFIED.
            this.setMeasuredDimension(this.resolveSize(finalWidth, widthMeasureSpec), this.resolveSize(finalHeight, heightMeasureSpec));
        } else {
            this.setMeasuredDimension(this.resolveSize(finalHeight, widthMeasureSpec), this.resolveSize(finalWidth, heightMeasureSpec));
        }

    }

    /**
     * A child's own value wins unless it holds the -1 unset marker.
     */
    private int getVerticalSpacing(LayoutParams params) {
        return params.hasVerticalSpacing()?params.verticalSpacing:this.verticalSpacing;
    }

    private int getHorizontalSpacing(LayoutParams params) {
        return params.hasHorizontalSpacing()?params.horizontalSpacing:this.horizontalSpacing;
    }

    /**
     * Positions come from the last onMeasure pass and already include padding; children skipped
     * there as GONE keep whatever position they last stored.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = this.getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            child.layout(params.positionX, params.positionY, params.positionX + child.getMeasuredWidth(), params.positionY + child.getMeasuredHeight());
        }

    }

    /**
     * Markers are drawn after each child, so they appear on top of it.
     */
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawChild = super.drawChild(canvas, child, drawingTime);
        this.drawDebugLines(canvas, child);
        return drawChild;
    }

    /**
     * Returning false for any other params type makes the framework convert them through
     * generateLayoutParams(ViewGroup.LayoutParams).
     */
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof FlowLayout.LayoutParams;
    }

    protected FlowLayout.LayoutParams createDefaultLayoutParams() {
        return new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public FlowLayout.LayoutParams createLayoutParams(AttributeSet attrs) {
        return new FlowLayout.LayoutParams(this.getContext(), attrs);
    }

    protected FlowLayout.LayoutParams createLayoutParams(ViewGroup.LayoutParams p) {
        return new FlowLayout.LayoutParams(p);
    }

    /**
     * Reads styleable entries by index, with spacings and orientation defaulting to 0 and debug to
     * false; the finally block recycles the TypedArray even if a read throws.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

        try {
            this.horizontalSpacing = a.getDimensionPixelSize(0, 0);
            this.verticalSpacing = a.getDimensionPixelSize(1, 0);
            this.orientation = a.getInteger(2, 0);
            this.drawDebug = a.getBoolean(3, false);
        } finally {
            a.recycle();
        }

    }

    /**
     * Yellow arrows show a child's own spacing and green arrows the layout default, each with
     * 4-pixel heads. The spacing arrow always points right from the child's right edge, and the
     * other always points down from its bottom, whatever the orientation. The three Paints are
     * created anew for every child on every draw.
     */
    private void drawDebugLines(Canvas canvas, View child) {
        if (this.drawDebug) {
            Paint yellowPaint = this.createPaint(Color.YELLOW);
            Paint greenPaint = this.createPaint(Color.GREEN);
            Paint redPaint = this.createPaint(Color.RED);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (params.horizontalSpacing > 0) {
                float x = child.getRight();
                float y = child.getTop() + child.getHeight() / 2.0F;
                canvas.drawLine(x, y, x + params.horizontalSpacing, y, yellowPaint);
                canvas.drawLine(x + params.horizontalSpacing - 4.0F, y - 4.0F, x + params.horizontalSpacing, y, yellowPaint);
                canvas.drawLine(x + params.horizontalSpacing - 4.0F, y + 4.0F, x + params.horizontalSpacing, y, yellowPaint);
            } else if (this.horizontalSpacing > 0) {
                float x = child.getRight();
                float y = child.getTop() + child.getHeight() / 2.0F;
                canvas.drawLine(x, y, x + this.horizontalSpacing, y, greenPaint);
                canvas.drawLine(x + this.horizontalSpacing - 4.0F, y - 4.0F, x + this.horizontalSpacing, y, greenPaint);
                canvas.drawLine(x + this.horizontalSpacing - 4.0F, y + 4.0F, x + this.horizontalSpacing, y, greenPaint);
            }

            float x;
            float y;
            if (params.verticalSpacing > 0) {
                x = child.getLeft() + child.getWidth() / 2.0F;
                y = child.getBottom();
                canvas.drawLine(x, y, x, y + params.verticalSpacing, yellowPaint);
                canvas.drawLine(x - 4.0F, y + params.verticalSpacing - 4.0F, x, y + params.verticalSpacing, yellowPaint);
                canvas.drawLine(x + 4.0F, y + params.verticalSpacing - 4.0F, x, y + params.verticalSpacing, yellowPaint);
            } else if (this.verticalSpacing > 0) {
                x = child.getLeft() + child.getWidth() / 2.0F;
                y = child.getBottom();
                canvas.drawLine(x, y, x, y + this.verticalSpacing, greenPaint);
                canvas.drawLine(x - 4.0F, y + this.verticalSpacing - 4.0F, x, y + this.verticalSpacing, greenPaint);
                canvas.drawLine(x + 4.0F, y + this.verticalSpacing - 4.0F, x, y + this.verticalSpacing, greenPaint);
            }

            // A red 12-pixel tick across the leading edge marks a child that forces a new line:
            // its left edge in rows, its top edge in columns.
            if (params.breakLine) {
                if (this.orientation == 0) {
                    x = child.getLeft();
                    y = child.getTop() + child.getHeight() / 2.0F;
                    canvas.drawLine(x, y - 6.0F, x, y + 6.0F, redPaint);
                } else {
                    x = child.getLeft() + child.getWidth() / 2.0F;
                    y = child.getTop();
                    canvas.drawLine(x - 6.0F, y, x + 6.0F, y, redPaint);
                }
            }
        }

    }

    /**
     * Anti-aliased Paint with a 2-pixel stroke, used for every marker line.
     */
    private Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2.0F);
        return paint;
    }

    /**
     * Per-child data: optional spacing overrides, a forced-break flag and the position that
     * onMeasure computes for onLayout.
     */
    public static class LayoutParams extends android.view.ViewGroup.LayoutParams {
        /**
         * Marker for a spacing that is not set; a spacing attribute of exactly -1 px is treated
         * the same as none.
         */
        private static int UNSPECIFIED = -1;
        private int horizontalSpacing;
        private int verticalSpacing;
        private boolean breakLine;
        /**
         * Pixel offset from this layout's top-left corner; written by setPosition during measure
         * and read in onLayout.
         */
        private int positionX;
        private int positionY;

        public LayoutParams(int width, int height) {
            super(width, height);
            this.horizontalSpacing = UNSPECIFIED;
            this.verticalSpacing = UNSPECIFIED;
            this.breakLine = false;
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.horizontalSpacing = UNSPECIFIED;
            this.verticalSpacing = UNSPECIFIED;
            this.breakLine = false;
            this.initAttributes(context, attrs);
        }

        /**
         * Only width and height come from the source; spacing and break are reset even if the
         * source was a FlowLayout.LayoutParams.
         */
        public LayoutParams(android.view.ViewGroup.LayoutParams source) {
            super(source);
            this.horizontalSpacing = UNSPECIFIED;
            this.verticalSpacing = UNSPECIFIED;
            this.breakLine = false;
        }

        public boolean hasHorizontalSpacing() {
            return this.horizontalSpacing != UNSPECIFIED;
        }

        public boolean hasVerticalSpacing() {
            return this.verticalSpacing != UNSPECIFIED;
        }

        public void setPosition(int x, int y) {
            this.positionX = x;
            this.positionY = y;
        }

        /**
         * Index 0 is the break flag and indexes 1 and 2 are the spacings, which default to the
         * unset marker so the layout values apply.
         */
        private void initAttributes(Context context, AttributeSet attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);

            try {
                this.horizontalSpacing = a.getDimensionPixelSize(1, UNSPECIFIED);
                this.verticalSpacing = a.getDimensionPixelSize(2, UNSPECIFIED);
                this.breakLine = a.getBoolean(0, false);
            } finally {
                a.recycle();
            }

        }
    }
}
