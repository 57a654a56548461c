/*
 * Opens the crop library's image picker when the group cover is tapped; the picked image returns
 * through the activity's onActivityResult.
 */
package com.valvidex.travel.group.create;

import android.view.View;

import com.soundcloud.android.crop.Crop;

class CoverClickListener implements View.OnClickListener {

    final CreateGroupActivity activity;

    public CoverClickListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Crop.pickImage(activity);
    }
}
