/*
 * Opens the current product's cover image in PhotoViewActivity when the cover spacer at the top of
 * the detail list is tapped. The product is read at click time.
 */
package com.valvidex.travel.packagetravel;

import android.view.View;

import com.valvidex.travel.component.PhotoViewActivity;

class PackageCoverClickListener implements android.view.View.OnClickListener {

    public void onClick(View v) {
        PhotoViewActivity.start(activity, activity.product.getCover_image());
    }

    final PackageTravelInfoActivity activity;

    PackageCoverClickListener(PackageTravelInfoActivity packageTravelInfoActivity) {
        activity = packageTravelInfoActivity;
    }
}
