/*
 * Supplies the two tab fragments and their titles to the main pager; the titles array also sets
 * the page count.
 */
package com.valvidex.travel.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valvidex.travel.grouptravel.GroupTravelListFragment;
import com.valvidex.travel.packagetravel.PackageTravelListFragment;

/**
 * The product tabs of the first screen: group travel first, then package travel.
 */
class MainPagerAdapter extends FragmentPagerAdapter {
    static final String[] titles = {"团队游", "自由行"};

    MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 gives the package-travel list. FragmentPagerAdapter calls
        // getItem only when it holds no fragment for that position, so a fresh instance is not
        // made on each swipe.
        return position == 0 ? new GroupTravelListFragment() : new PackageTravelListFragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
