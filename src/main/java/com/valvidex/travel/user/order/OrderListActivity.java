/*
 * Shows order lists as swipeable tabs. OrderPagerAdapter supplies the pages, the tab strip is
 * bound to the pager, the first tab title is colored blue, and OrderTabPageChangeListener handles
 * page changes. The page passed as "type" through start is then selected without animation.
 */
package com.valvidex.travel.user.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_add_schedule_item)
public class OrderListActivity extends BaseActivity {
    @InjectView(R.id.pst_schedule_category)
    private PagerSlidingTabStrip tabStrip;

    @InjectView(R.id.vp_schedule_category)
    private ViewPager viewPager;

    /**
     * Holds one view per tab, and the first is read as a TextView; it is package-visible, so
     * OrderTabPageChangeListener, which is given this activity, can reach it.
     */
    ViewGroup tabContainer;

    public static void start(Activity activity, int current) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        intent.putExtra("type", current);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.blue);
        initToolbar();
        setupViewPager();
    }

    private void setupViewPager() {
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));

        // With a limit of 2, pages up to two away from the current one stay created; on page 0,
        // pages 1 and 2 are kept.
        viewPager.setOffscreenPageLimit(2);

        tabStrip.setViewPager(viewPager);
        tabStrip.setTypeface(null, Typeface.NORMAL);
        tabStrip.setTabBackground(R.drawable.background_tab);

        tabContainer = (ViewGroup) tabStrip.getChildAt(0);

        TextView firstTab = (TextView) tabContainer.getChildAt(0);
        firstTab.setTextColor(getResources().getColor(R.color.blue));

        tabStrip.setOnPageChangeListener(new OrderTabPageChangeListener(this));

        // The selection comes after the listener is set; a missing "type" extra selects page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("type",0), false);
    }
}
