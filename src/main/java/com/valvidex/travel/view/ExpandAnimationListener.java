/*
 * Animation listener for ExpandableTextView's height change; it reads and writes the view's
 * textView, alphaRatio, touchIntercepted, collapsed and expandListener fields directly.
 */
package com.valvidex.travel.view;

import android.view.animation.Animation;

/**
 * Dims the text while the height animates; at the end it lets touches through again and reports
 * the new state (collapsed is true for the short state, so the listener gets its inverse).
 */
class ExpandAnimationListener implements Animation.AnimationListener {
    final ExpandableTextView view;

    ExpandAnimationListener(ExpandableTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ExpandableTextView.setViewAlpha(view.textView, view.alphaRatio);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        // Touches stay blocked for the whole run of the animation and are released only here,
        // after the animation is cleared.
        view.touchIntercepted = false;
        if (view.expandListener != null) {
            // collapsed already holds the new state by now, so the listener gets true when the
            // view has just expanded.
            view.expandListener.onExpandStateChanged(view.textView, !view.collapsed);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
