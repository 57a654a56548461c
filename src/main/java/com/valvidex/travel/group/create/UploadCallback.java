/*
 * Handles the cover upload started by CreateGroupActivity.onClick: on success it creates the group
 * using the uploaded image URL, and on failure it closes the progress dialog and shows the
 * server's message.
 */
package com.valvidex.travel.group.create;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.image.UpImageBean;
import com.valvidex.travel.tools.MsgToast;

class UploadCallback implements ResultCallback {

    final CreateGroupActivity activity;

    UploadCallback(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse result) {
        if (result.isSuccess()){ //图片上传成功
            // The name and description are read when the upload finishes, so edits made during the
            // upload are included; the dialog stays open for the create call.
            UpImageBean upImageBean= (UpImageBean) result.getData();
            //创建群
            activity.registerCall(NetworkApi.createGroup(activity.groupNameInput.getText().toString(),
                    upImageBean.getUrl(), activity.groupDescribeInput.getText().toString()));
        }else {
            activity.progressDialog.dismiss();
            MsgToast.getInstance().showToast(result.getMessage());
        }
    }
}
