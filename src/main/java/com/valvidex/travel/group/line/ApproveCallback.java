/*
 * Handles the outcome of the examine dialog. On success it closes the submit helper, shows a
 * confirmation toast, hides the bottom bar and stores a flag named "Approve" plus the route id, so
 * route 42 gives "Approve42".
 */
package com.valvidex.travel.group.line;

import android.view.View;

import com.valvidex.travel.base.App;
import com.valvidex.travel.tools.MsgToast;

class ApproveCallback implements ExamineDialog.ExamineCallback {

    final DiyRouteInfoActivity activity;

    ApproveCallback(DiyRouteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExamineResult(boolean result) {
        // A false result changes nothing, so the bar stays visible and the user can submit again.
        if (result) {
            activity.submitHelper.dismiss();
            MsgToast.getInstance().showToast("提交审核成功,请等待客服联系~");
            activity.bottomBar.setVisibility(View.GONE);
            //记录已发出申请的方案
            App.getInstance().putFlag("Approve" + activity.routeId);
        }
    }
}
