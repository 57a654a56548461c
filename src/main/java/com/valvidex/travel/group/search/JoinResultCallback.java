/*
 * Handles the reply to a direct group application: on success or code 40016 it closes the group
 * info screen through the listener's activity and shows a toast; any other reply is ignored.
 */
package com.valvidex.travel.group.search;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;

class JoinResultCallback implements ResultCallback
{
    final ApplyJoinClickListener parent;

    JoinResultCallback(ApplyJoinClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onResult(ApiResponse response)
    {
        if (response.isSuccess())
        {
            parent.activity.finish();
            MsgToast.getInstance().showLongToast("申请成功");
        } else if (response.getCode() == 40016)
        {
            parent.activity.finish();
            MsgToast.getInstance().showLongToast("已经是群成员");
        }
    }
}
