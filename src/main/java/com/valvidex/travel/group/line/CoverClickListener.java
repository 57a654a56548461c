/*
 * Opens the photo viewer on the route's cover image when clicked.
 */
package com.valvidex.travel.group.line;

import android.view.View;

import com.valvidex.travel.component.PhotoViewActivity;

class CoverClickListener implements View.OnClickListener {

    final DiyRouteInfoActivity activity;

    CoverClickListener(DiyRouteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // activity.route must be set before the first click, because its cover is read only at
        // click time.
        PhotoViewActivity.start(activity, activity.route.getCover());
    }
}
