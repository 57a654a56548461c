/*
 * Gives the banner a new image holder for each page; each holder is an inner instance of the list
 * fragment, so it can reach that fragment.
 */
package com.valvidex.travel.grouptravel;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

class FragmentBannerHolderCreator implements CBViewHolderCreator {
    final GroupTravelListFragment fragment;

    FragmentBannerHolderCreator(GroupTravelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object createHolder() {
        return fragment.new BannerImageHolder();
    }
}
