package com.valvidex.travel.grouptravel;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

class BannerHolderCreator implements CBViewHolderCreator {
    final BannerDataCallback parent;

    BannerHolderCreator(BannerDataCallback parent) {
        this.parent = parent;
    }

    /**
     * Returns a new BannerImageHolder on every call, tied to the callback's fragment.
     */
    @Override
    public Object createHolder() {
        GroupTravelListFragment.BannerImageHolder bannerImageHolder = parent.fragment.new BannerImageHolder();
        return bannerImageHolder;
    }

}
