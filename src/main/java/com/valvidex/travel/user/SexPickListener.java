/*
 * Applies a gender picked in the dialog: the chosen index selects a code from SEX_CODES, which is
 * stored on the activity's user.
 */
package com.valvidex.travel.user;

import com.valvidex.travel.base.App;
import com.valvidex.travel.base.AppConstants;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.view.SexDialog;

class SexPickListener implements SexDialog.OnSexSelectedListener {

    final UserInfoActivity activity;

    SexPickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSexSelected(int index) {
        activity.user.setSex(AppConstants.GenderFormatter.SEX_CODES[index]);
        // The view and the user manager are updated right after the update call is registered, not
        // from that call's result.
        activity.registerCall(NetworkApi.updateUser(activity.user));
        activity.sexView.setText(AppConstants.GenderFormatter.format(activity.user.getSex()));
        App.getInstance().getUserManager().setUserInfo(activity.user);
    }
}
