package com.valvidex.travel.group.line.guide;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Each call to a() makes a new GuideImageHolder, so no two pages share an ImageView.
 */
class GuideBannerCreator implements CBViewHolderCreator {
    final DiyLineGuideFragment fragment;

    GuideBannerCreator(DiyLineGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        return newHolder();
    }

    public Holder newHolder() {
        return new GuideImageHolder(this);
    }
}
