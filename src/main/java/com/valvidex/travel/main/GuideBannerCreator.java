/*
 * Factory that the guide screen's banner calls whenever it needs a page holder; the holders it
 * returns are built with no arguments.
 */
package com.valvidex.travel.main;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

/**
 * Each call to createHolder() makes a new GuideImageHolder, so no two pages share an ImageView.
 */
class GuideBannerCreator implements CBViewHolderCreator {
    final GuideActivity activity;

    GuideBannerCreator(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object createHolder() {
        return new GuideImageHolder();
    }
}
