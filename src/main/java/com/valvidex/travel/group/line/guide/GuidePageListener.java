/*
 * Registered by the guide fragment as its page-change listener. All three callbacks are empty, so
 * paging runs no code here.
 */
package com.valvidex.travel.group.line.guide;

import android.support.v4.view.ViewPager;

class GuidePageListener implements ViewPager.OnPageChangeListener {
    final DiyLineGuideFragment fragment;

    GuidePageListener(DiyLineGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
