/*
 * Keeps the guide screen and one target offset, and shows or hides the screen's go button at the
 * start or end of the animation depending on that offset; cancel and repeat do nothing.
 */
package com.valvidex.travel.main;

import android.animation.Animator;
import android.view.View;

/**
 * Moving to offset 0 brings the go button in, so it shows as the animation starts; any other
 * target moves it out, so it hides once the animation ends.
 */
class GuideAnimationListener implements Animator.AnimatorListener {
    final GuideActivity activity;
    final float to;

    GuideAnimationListener(GuideActivity activity, float to) {
        this.activity = activity;
        this.to = to;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Exact float comparison; a target of 0.0f or -0.0f both count as zero here.
        if (to == 0) {
            activity.goButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (to != 0) {
            activity.goButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
