/*
 * A banner pager whose pages can change only from code. While noScroll is set, both touch handlers
 * return true without calling the parent, so the banner swallows every gesture and never swipes.
 * setNoScroll(false) passes events to the parent as usual.
 */
package com.valvidex.travel.group.line.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class NoScrollViewPager extends ConvenientBanner {
    /**
     * Starts true, so swiping stays blocked until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return noScroll || super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting while blocked also keeps touches from reaching any child views inside the
        // banner.
        return noScroll || super.onInterceptTouchEvent(ev);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

}
