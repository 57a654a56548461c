/*
 * Handles the leave-group response the same way a dissolve is handled. On success it shows a
 * toast, sets RESULT_OK, posts the group number on the app event bus and finishes the activity; a
 * failed response changes nothing.
 */
package com.valvidex.travel.group.setting;

import android.app.Activity;

import com.valvidex.travel.base.App;
import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.Events;
import com.valvidex.travel.tools.MsgToast;

class QuitResultCallback implements ResultCallback {

    final QuitConfirmListener quitListener;

    QuitResultCallback(QuitConfirmListener quitListener) {
        this.quitListener = quitListener;
    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        if (apiResponse.isSuccess()) {
            MsgToast.getInstance().showLongToast("退出成功!");
            // setResult is called before finish so that the launching screen receives the result.
            quitListener.exitListener.activity.setResult(Activity.RESULT_OK);
            App.getInstance().getEventBus().post(new Events.ValueHolder(quitListener.exitListener.activity.group.getNumber())
            );
            quitListener.exitListener.activity.finish();
        }
    }
}
