/*
 * Supplies four tabbed pages, one per entry in titles. Each page is a PoiListFragment built from
 * its page number counted from 1, the shared items and the codes, and the latest fragment for each
 * page is kept in a field. FragmentPagerAdapter calls getItem only when the FragmentManager does
 * not already hold that page's fragment.
 */
package com.valvidex.travel.group.line.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valvidex.travel.group.line.PoiListFragment;
import com.valvidex.travel.network.bean.resource.ResourceItem;

import java.util.List;

/**
 * 景点, 娱乐, 住宿, 餐饮 pager adapter
 */
public class PoiPagerAdapter extends FragmentPagerAdapter {
    public static String[] titles = {"景点", "娱乐", "住宿", "餐饮"};
    /**
     * Package-visible so other code in this package can reach the page fragments. Each one is null
     * until its page is first built.
     */
    PoiListFragment firstFragment;
    PoiListFragment secondFragment;
    PoiListFragment thirdFragment;
    PoiListFragment fourthFragment;

    private String sourceType = "1";
    private final String codes;
    private final List<ResourceItem> items;

    public PoiPagerAdapter(FragmentManager fm, List<ResourceItem> items, String codes) {
        super(fm);
        this.sourceType = sourceType;
        this.codes = codes;
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment and replaces the stored one for that page. All pages
        // share the same items list and region codes.
        switch (position) {
            case 0:
                // The number passed is position + 1, so page 0 gets 1 and page 3 gets 4.
                firstFragment = PoiListFragment.newInstance(position + 1, items, codes);
                return firstFragment;
            case 1:
                secondFragment = PoiListFragment.newInstance(position + 1, items, codes);
                return secondFragment;
            case 2:
                thirdFragment = PoiListFragment.newInstance(position + 1, items, codes);
                return thirdFragment;
            case 3:
                fourthFragment = PoiListFragment.newInstance(position + 1, items, codes);
                return fourthFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // The page count follows titles, so an extra title would reach the default case and get a
        // null fragment.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
