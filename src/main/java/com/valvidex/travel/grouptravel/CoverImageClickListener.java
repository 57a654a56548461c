/*
 * Opens the info activity's product cover image in the photo viewer when it is tapped, so the
 * product must already be set on the activity.
 */
package com.valvidex.travel.grouptravel;

import android.view.View;

import com.valvidex.travel.component.PhotoViewActivity;

class CoverImageClickListener implements View.OnClickListener {
    final GroupTravelInfoActivity activity;

    CoverImageClickListener(GroupTravelInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoViewActivity.start(activity, activity.product.getCover_image());
    }
}
