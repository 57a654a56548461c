/*
 * Watches the collection list's slide animation and resets the activity's animDuration to 0 when
 * it ends. Start, cancel and repeat events are ignored, so onAnimationEnd is the only place the
 * reset happens.
 */
package com.valvidex.travel.user;

import android.animation.Animator;

class CollectAnimatorListener implements Animator.AnimatorListener {

    final CollectActivity activity;

    CollectAnimatorListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.animDuration = 0;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
