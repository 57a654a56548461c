/*
 * Keeps the activity's tab labels in step with the pager: when a page is selected, the matching
 * child of tabContainer turns blue and every other child gets the default color.
 */
package com.valvidex.travel.user.order;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.valvidex.travel.R;

class OrderTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final OrderListActivity activity;

    OrderTabPageChangeListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Assumes every child of tabContainer is a TextView and child i belongs to page i; with
        // two tabs, selecting page 1 colors child 1 blue and child 0 with the default.
        int count = activity.tabContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            ((TextView) activity.tabContainer.getChildAt(i)).setTextColor(i == position ? activity.getResources().getColor(R.color.blue) : activity.getResources().getColor(R.color.defaults));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
