/*
 * Keeps the tab titles coloured to match the pager. On each page selection the selected tab's text
 * turns blue and every other tab's text returns to the default colour.
 */
package com.valvidex.travel.group.info;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvidex.travel.R;

class GroupInfoPageChangeListener implements ViewPager.OnPageChangeListener {
    final GroupInfoActivity activity;
    final ViewGroup tabLayout;

    GroupInfoPageChangeListener(GroupInfoActivity activity, ViewGroup tabLayout) {
        this.activity = activity;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        int childCount = tabLayout.getChildCount();
        // Every child must be a TextView. For example, with three tabs and position 1, child 1
        // turns blue and children 0 and 2 take the default colour.
        for (int i = 0; i < childCount; i++) {
            TextView text = (TextView) tabLayout.getChildAt(i);
            if (i == position) {
                text.setTextColor(activity.getResources().getColor(R.color.blue));
            } else {
                text.setTextColor(activity.getResources().getColor(R.color.defaults));
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
