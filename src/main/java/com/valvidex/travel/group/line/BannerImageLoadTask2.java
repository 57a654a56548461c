package com.valvidex.travel.group.line;

import com.valvidex.travel.R;
import com.valvidex.travel.network.ImageLoader;

class BannerImageLoadTask2 implements Runnable {

    final BannerImageHolder2 holder;
    final String url;

    BannerImageLoadTask2(BannerImageHolder2 holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void run() {
        // Uses whatever view holder.imageView refers to when the task runs, not when it was
        // posted.
        ImageLoader.loadImage(holder.imageView, url, R.drawable.package_tour_default, 2);
    }
}
