/*
 * Fills and shows the share dialog once the share request succeeds, using the group's name and
 * cover and a link built from the returned URL and token. A success with no data does nothing.
 */
package com.valvidex.travel.group.info;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.GroupShareBean;
import com.valvidex.travel.tools.MsgToast;

class GroupShareCallback implements ResultCallback {
    final GroupInfoActivity activity;

    GroupShareCallback(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            GroupShareBean shareBean = (GroupShareBean) response.getData();
            if (shareBean != null) {
                activity.shareDialog.setTitle("分享群组至");
                // The link is the URL followed by "?token=" and the token, so URL u and token t
                // give "u?token=t".
                activity.shareDialog.setShareData("hi，快来加入“" + activity.groupBean.getName() + "”吧！", "团体出游，选我所想，加入我们一起出游。", shareBean.getUrl() + "?token=" + shareBean.getToken(), activity.groupBean.getCover());
                activity.shareDialog.show();
            }
        } else {
            MsgToast.getInstance().showToast("获取详情失败");
        }
    }
}
