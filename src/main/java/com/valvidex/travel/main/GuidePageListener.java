/*
 * Keeps GuideActivity's go button in step with the pager. Only a page selection acts; the scroll
 * callbacks stay empty.
 */
package com.valvidex.travel.main;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The go button shows only on the last guide page.
 */
class GuidePageListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three guide images, positions 0 and 1 hide the button and position 2 shows it.
        boolean last = position == activity.guideImages.length - 1;
        activity.goButton.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
