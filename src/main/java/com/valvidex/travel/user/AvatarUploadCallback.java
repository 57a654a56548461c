/*
 * First step of an avatar change: it takes the image upload's response, copies the returned URL
 * into the activity's user and sends that user as an update, whose response AvatarUpdateCallback
 * handles.
 */
package com.valvidex.travel.user;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.image.UpImageBean;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

class AvatarUploadCallback implements ResultCallback {

    final UserInfoActivity activity;

    AvatarUploadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            UpImageBean bean = (UpImageBean) response.getData();
            activity.user.setAvatar(bean.getUrl());
            activity.executeWithCallback(NetworkApi.updateUser(activity.user), new AvatarUpdateCallback(this));
        } else {
            // The dialog is closed here only on failure; on success it stays open until
            // AvatarUpdateCallback finishes.
            activity.uploadDialog.dismiss();
            MsgToast.getInstance().showToast(response.getMessage());
        }
    }
}
