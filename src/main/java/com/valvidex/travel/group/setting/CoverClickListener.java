/*
 * Opens the crop library's image picker when the group cover is tapped; the chosen image comes
 * back through GroupSettingActivity.onActivityResult.
 */
package com.valvidex.travel.group.setting;

import android.view.View;

class CoverClickListener implements View.OnClickListener {

    final GroupSettingActivity activity;

    CoverClickListener(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.soundcloud.android.crop.Crop.pickImage(activity);
    }
}
