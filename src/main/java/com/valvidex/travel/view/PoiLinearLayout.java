/*
 * Gives a vertical LinearLayout a height setter, so its height can be animated.
 */
package com.valvidex.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout whose height can be set directly; public so that an ObjectAnimator can
 * drive it as the property "height".
 */
public class PoiLinearLayout extends LinearLayout {

    public PoiLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PoiLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHeight(int height) {
        // This writes straight into the layout params, which exist only once a parent has given
        // the view some; requestLayout then applies the new height.
        getLayoutParams().height = height;
        requestLayout();
    }
}
