/*
 * Supplies the group detail pager's two pages: a route page built from the group number and a
 * description page built from the whole group. It keeps the created fragments so the route list
 * can be read back later.
 */
package com.valvidex.travel.group.info.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valvidex.travel.group.info.fragment.DescribeFragment;
import com.valvidex.travel.group.info.fragment.LineFragment;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.bean.line.RouteItem;

import java.util.List;

public class GroupInfoPagerAdapter extends FragmentPagerAdapter {
    LineFragment lineFragment;
    DescribeFragment describeFragment;
    private Group group;
    /**
     * The page count and the titles both come from this array, so its length must match the cases
     * in getItem.
     */
    String[] titles = new String[]{"路线", "简介"};

    public GroupInfoPagerAdapter(FragmentManager fm, Group group) {
        super(fm);
        this.group = group;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls getItem only when it builds a page, so the fragment fields stay null
        // until then.
        switch (position) {
            case 0:
                this.lineFragment = LineFragment.newInstance(this.group.getNumber());
                return this.lineFragment;
            case 1:
                this.describeFragment = DescribeFragment.newInstance(this.group);
                return this.describeFragment;
            default:
                return null;
        }
    }

    public List<RouteItem.RouteEntity> getRouteItems() {
        // Returns null until getItem has built page 0.
        return this.lineFragment != null ? this.lineFragment.getRoutes() : null;
    }

    @Override
    public int getCount() {
        return this.titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }
}
