package com.valvidex.travel.grouptravel;

import com.bigkoo.convenientbanner.b.a_2;

class BannerHolderCreator implements a_2 {
    final BannerDataCallback parent;

    BannerHolderCreator(BannerDataCallback parent) {
        this.parent = parent;
    }

    /**
     * Returns a new BannerImageHolder on every call, tied to the callback's fragment.
     */
    @Override
    public Object a() {
        GroupTravelListFragment.BannerImageHolder bannerImageHolder = parent.fragment.new BannerImageHolder();
        return bannerImageHolder;
    }

}
