package com.valvidex.travel.group.line;

/**
 * All four callbacks are empty, so expansion state is kept only by the click handler.
 */
class PoiExpandAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final PoiListAdapter adapter;

    PoiExpandAnimationListener(PoiListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

    }
}
