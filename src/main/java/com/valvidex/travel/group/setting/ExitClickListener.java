/*
 * Shows a confirmation dialog when the exit button is tapped. Admins are asked whether to dissolve
 * the group and everyone else whether to leave it, and the confirm button carries the matching
 * listener.
 */
package com.valvidex.travel.group.setting;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final GroupSettingActivity activity;

    ExitClickListener(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The branch depends on the admin flag of the loaded group. group is never null here,
        // because onResult sets this listener only after that check.
        if (activity.group.isIs_admin()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("是否解散当前群组?");
            builder.setNegativeButton("确定", new DissolveConfirmListener(this));
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("是否退出" + activity.group.getName() + "?");
            builder.setNegativeButton("确定", new QuitConfirmListener(this));
            builder.show();
        }
    }
}
