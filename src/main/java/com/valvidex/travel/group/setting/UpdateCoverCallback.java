/*
 * Ends a cover change. When the group update that stores the uploaded image URL returns, it closes
 * the upload dialog. It then either loads the new image into the cover view with the group default
 * drawable, or toasts the server's message.
 */
package com.valvidex.travel.group.setting;

import com.valvidex.travel.R;
import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.image.UpImageBean;
import com.valvidex.travel.tools.MsgToast;

class UpdateCoverCallback implements ResultCallback {

    final UploadAvatarCallback uploadCallback;

    final UpImageBean image;

    UpdateCoverCallback(UploadAvatarCallback uploadCallback, UpImageBean image) {
        this.uploadCallback = uploadCallback;
        this.image = image;
    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        // Dismissing first closes the dialog on both success and failure.
        uploadCallback.activity.progressDialog.dismiss();
        if (apiResponse.isSuccess()) {
            ImageLoader.loadImage(uploadCallback.activity.coverView, image.getUrl(), R.drawable.group_default, 0);
        } else {
            MsgToast.getInstance().showToast(apiResponse.getMessage());
        }
    }
}
