package com.valvidex.travel.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.base.BaseFragment;
import com.valvidex.travel.user.order.OrderListActivity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * The first screen: a row of entry buttons above the product tabs. It is the root screen, so
 * logout (ObserverList) leaves it open.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements BaseFragment.OnFragmentInteractionListener {

    @InjectView(R.id.layout_entries)
    LinearLayout entries;
    @InjectView(R.id.tabs_main)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.vp_main)
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs();
        setupEntries();
    }

    /**
     * The product tabs: the pager's adapter, then tabs.setViewPager(pager).
     */
    private void setupTabs() {
    }

    /**
     * The entry buttons in the entries row, one addEntry line each.
     */
    private void setupEntries() {
        addEntry("订单", v -> OrderListActivity.start(this, 0));
    }

    private TextView addEntry(String label, View.OnClickListener listener) {
        TextView entry = new TextView(this);
        entry.setText(label);
        entry.setGravity(Gravity.CENTER);
        entry.setPadding(0, 24, 0, 24);
        entry.setOnClickListener(listener);
        entries.addView(entry, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return entry;
    }

    /**
     * The product tabs send "RefreshHeader" (1 group travel, 2 package travel) after a city change.
     */
    @Override
    public void onFragmentInteraction(Bundle bundle) {
    }
}
