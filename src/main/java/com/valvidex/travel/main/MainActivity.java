package com.valvidex.travel.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.base.BaseFragment;
import com.valvidex.travel.tools.SpUtils;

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
    private TextView cityEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs();
        setupEntries();
        // The guide saves the city when it closes, so no saved city means the first run.
        if (TextUtils.isEmpty(SpUtils.getString(this, "LOCAL", "city_name"))) {
            GuideActivity.start(this);
        }
    }

    /**
     * The product tabs: the pager's adapter, then tabs.setViewPager(pager).
     */
    private void setupTabs() {
        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(pager);
    }

    /**
     * The entry buttons in the entries row, one addEntry line each.
     */
    private void setupEntries() {
        // The request code tells the list fragment on screen (997 group, 996 package) to refresh the header.
        cityEntry = addEntry(App.getInstance().getCurrentCity().getCityName(), v -> CityChangeActivity.start(this, pager.getCurrentItem() == 0 ? 997 : 996));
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
        if (bundle.containsKey("RefreshHeader")) {
            cityEntry.setText(App.getInstance().getCurrentCity().getCityName());
        }
    }

    /**
     * The city screen is started from here, so its result is handed on to the product tabs: both
     * reload for the new departure city.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 997 || requestCode == 996) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
