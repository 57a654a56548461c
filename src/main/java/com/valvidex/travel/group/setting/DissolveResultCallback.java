/*
 * Handles the delete-group response. On success it shows a toast, sets the activity result to OK,
 * posts the group number on the app event bus and closes the settings screen; a failed response
 * does nothing.
 */
package com.valvidex.travel.group.setting;

import android.app.Activity;

import com.valvidex.travel.base.App;
import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.Events;
import com.valvidex.travel.tools.MsgToast;

class DissolveResultCallback implements ResultCallback {

    final DissolveConfirmListener dissolveListener;

    DissolveResultCallback(DissolveConfirmListener dissolveListener) {
        this.dissolveListener = dissolveListener;
    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        if (apiResponse.isSuccess()) {
            MsgToast.getInstance().showLongToast("群组已经解散");
            // RESULT_OK reaches the screen that opened settings through start with request code
            // 111, so that screen can tell the group is gone.
            dissolveListener.exitListener.activity.setResult(Activity.RESULT_OK);
            App.getInstance().getEventBus().post(new Events.ValueHolder(dissolveListener.exitListener.activity.group.getNumber())
            );
            dissolveListener.exitListener.activity.finish();
        }
    }
}
