/*
 * Handles the response to the user update that AvatarUploadCallback sends after an image upload.
 * On either outcome it closes the shared upload dialog, and on success it saves the returned user
 * and redraws the avatar.
 */
package com.valvidex.travel.user;

import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.bean.User;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

class AvatarUpdateCallback implements ResultCallback {

    final AvatarUploadCallback parent;

    AvatarUpdateCallback(AvatarUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ApiResponse response) {
        parent.activity.uploadDialog.dismiss();

        if (response.isSuccess()) {
            MsgToast.getInstance().showToast("上传成功");
            User user = (User) response.getData();
            App.getInstance().getUserManager().setUserInfo(user);
            // The URL is read from the activity's user, which AvatarUploadCallback already set to
            // the uploaded image URL, rather than from the returned user.
            ImageLoader.loadImage(parent.activity.avatarView, parent.activity.user.getAvatar(), R.drawable.head_default,0);
        } else {
            MsgToast.getInstance().showToast(response.getMessage());
        }
    }
}
