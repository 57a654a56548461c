/*
 * Gives the banner widget a new image holder on each request, and passes this factory to the
 * holder.
 */
package com.valvidex.travel.group.line;

class BannerHolderFactory implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {

    final PoiInfoActivity activity;

    BannerHolderFactory(PoiInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public com.bigkoo.convenientbanner.holder.Holder<String> createHolder() {
        return new BannerImageHolder(this);
    }
}
