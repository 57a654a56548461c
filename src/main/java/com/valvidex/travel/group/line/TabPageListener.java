/*
 * Colors the tab labels of AddScheduleItemActivity as the pager changes page: the label at the
 * selected index turns blue and the rest take the default color.
 */
package com.valvidex.travel.group.line;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.valvidex.travel.R;

class TabPageListener implements ViewPager.OnPageChangeListener {

    final AddScheduleItemActivity activity;

    TabPageListener(AddScheduleItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each child of tabContainer is cast to TextView, and child i is colored as page i.
        int count = activity.tabContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) activity.tabContainer.getChildAt(i);
            textView.setTextColor(i == position ? activity.getResources().getColor(R.color.blue) : activity.getResources().getColor(R.color.defaults));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
