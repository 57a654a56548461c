/*
 * Click handler for a route image: it opens PhotoViewActivity with the full image list of the
 * pager's itinerary item, not only the tapped image.
 */
package com.valvidex.travel.packagetravel.adapter;

import android.app.Activity;
import android.view.View;

import com.valvidex.travel.component.PhotoViewActivity;

class ImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter pagerAdapter;

    ImageClickListener(ImagePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View view) {
        // The outer adapter's context must be an Activity for this cast to hold.
        PhotoViewActivity.start((Activity) pagerAdapter.adapter.context, pagerAdapter.entity.getImages());
    }
}
