/*
 * Receives the review-submission result from ExamineDialog. On success it closes the dialog,
 * refreshes the route list, shows a toast and marks the group locally as in review for this route.
 */
package com.valvidex.travel.group.info.fragment;

import com.valvidex.travel.group.line.ExamineDialog;
import com.valvidex.travel.tools.MsgToast;

class ApplyRouteResultCallback implements ExamineDialog.ExamineCallback {
    final ApplyRouteClickListener parent;

    ApplyRouteResultCallback(ApplyRouteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onExamineResult(boolean success) {
        // On failure nothing happens here, so the dialog stays open.
        if (success) {
            parent.adapter.fragment.lineDialog.dismiss();
            parent.adapter.fragment.listView.autoRefresh();
            MsgToast.getInstance().showToast("提交审核成功,请等待客服联系~");
            parent.group.setOrder_status("initial");
            parent.group.setOrder_route_uid(parent.route.getUid());
        }
    }
}
