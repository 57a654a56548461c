/*
 * Keeps the sign-up screen so the layout callback can read its oneThirdHeight; onLayoutChange
 * receives the old and new bounds of the watched view on every layout pass.
 */
package com.valvidex.travel.group.info;

import android.view.View;

/**
 * Watches the sign-up screen's root for the soft keyboard (a bottom moving by more than
 * activity.oneThirdHeight). The screen changes nothing when the keyboard opens or closes, so
 * there is nothing to do here.
 */
class LayoutChangeListener implements View.OnLayoutChangeListener {
    final CheckInActivity activity;

    LayoutChangeListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }
}
