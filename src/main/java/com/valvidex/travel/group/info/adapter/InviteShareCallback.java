/*
 * Shows the adapter's share dialog with the group's name, cover and a link built from the returned
 * url and token; a failed request shows a toast instead.
 */
package com.valvidex.travel.group.info.adapter;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.GroupShareBean;
import com.valvidex.travel.tools.MsgToast;

class InviteShareCallback implements ResultCallback {
    final InviteMemberListener parent;

    InviteShareCallback(InviteMemberListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            GroupShareBean shareBean = (GroupShareBean) response.getData();
            if (shareBean != null) {
                this.parent.adapter.shareDialog.setTitle("分享群组至");
                // The link is the url, then "?token=", then the token; for example, url ".../g"
                // and token "t1" give ".../g?token=t1".
                this.parent.adapter.shareDialog.setShareData("hi，快来加入“" + this.parent.adapter.group.getName() + "”吧！", "团体出游，选我所想，加入我们一起出游。", shareBean.getUrl() + "?token=" + shareBean.getToken(), this.parent.adapter.group.getCover());
                this.parent.adapter.shareDialog.show();
                return;
            }
            // A successful response that carries no data shows nothing.
            return;
        }
        MsgToast.getInstance().showToast("获取详情失败");
    }
}
