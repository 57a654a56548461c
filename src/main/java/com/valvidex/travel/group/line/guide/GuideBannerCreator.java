package com.valvidex.travel.group.line.guide;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Each call to createHolder() makes a new GuideImageHolder, so no two pages share an ImageView.
 */
class GuideBannerCreator implements CBViewHolderCreator {
    final DiyLineGuideFragment fragment;

    GuideBannerCreator(DiyLineGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Holder createHolder() {
        return new GuideImageHolder(this);
    }
}
