/*
 * Supplies the two order-list pages of a ViewPager, building one fragment per entry in titles and
 * labeling each page with its title.
 */
package com.valvidex.travel.user.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valvidex.travel.base.BaseFragment;

/**
 * 订单列表
 */

public class OrderPagerAdapter extends FragmentPagerAdapter {
    /**
     * Its length sets the page count, and entry i is the tab title for page i.
     */
    public static String[] titles = new String[]{"包团游", "跟团游"};
    PersonalOrderListFragment personalFragment;
    GroupOrderListFragment groupFragment;

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Position 0 builds a GroupOrderListFragment with argument 0 and position 1 a
        // PersonalOrderListFragment with argument 1; each is also kept in its field, overwritten
        // whenever the pager asks for that page again.
        switch (position) {
            case 0:
                groupFragment = GroupOrderListFragment.newInstance(0);
                fragment = groupFragment;
                break;
            case 1:
                personalFragment = PersonalOrderListFragment.newInstance(1);
                fragment = personalFragment;
                break;
        }

        // Any other position returns null; getCount keeps requested positions at 0 and 1.
        return fragment;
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
