/*
 * Second step of a cover change. After the cropped image uploads, it sends a group update carrying
 * the new URL and the loaded verify flag, then chains UpdateCoverCallback with the uploaded image.
 */
package com.valvidex.travel.group.setting;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.image.UpImageBean;
import com.valvidex.travel.tools.MsgToast;

class UploadAvatarCallback implements ResultCallback {

    final GroupSettingActivity activity;

    UploadAvatarCallback(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        if (apiResponse.isSuccess()) {
            UpImageBean bean = (UpImageBean) apiResponse.getData();
            // Name and announcement are passed as null, and the verify flag comes from the loaded
            // group rather than from the switch.
            activity.executeWithCallback(NetworkApi.updateGroupAdmin(activity.group.getNumber(), null, bean.getUrl(), null, activity.group.isNeed_verify()),
                    new UpdateCoverCallback(this, bean)
            );
        } else {
            // On failure the chain stops here, so the dialog has to be closed now rather than in
            // UpdateCoverCallback.
            activity.progressDialog.dismiss();
            MsgToast.getInstance().showToast(apiResponse.getMessage());
        }
    }
}
