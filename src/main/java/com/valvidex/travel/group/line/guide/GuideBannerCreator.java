package com.valvidex.travel.group.line.guide;

import com.bigkoo.convenientbanner.b.a_2;
import com.bigkoo.convenientbanner.b.b_2;

/**
 * Each call to a() makes a new GuideImageHolder, so no two pages share an ImageView.
 */
class GuideBannerCreator implements a_2 {
    final DiyLineGuideFragment fragment;

    GuideBannerCreator(DiyLineGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        return newHolder();
    }

    public b_2 newHolder() {
        return new GuideImageHolder(this);
    }
}
