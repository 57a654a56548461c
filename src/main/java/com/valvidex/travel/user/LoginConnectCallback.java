/*
 * Receives the RongIMClient connection result that ends a login. Success marks the user logged in,
 * closes the loading dialog, re-enables the login button and finishes the activity with RESULT_OK.
 * An error or a rejected token also closes the dialog and re-enables the button, but leaves the
 * activity open and the user not logged in.
 */
package com.valvidex.travel.user;

import android.app.Activity;
import android.util.Log;

import com.valvidex.travel.base.App;
import com.valvidex.travel.tools.MsgToast;

import io.rong.imlib.RongIMClient;

class LoginConnectCallback extends RongIMClient.ConnectCallback {

    final LoginActivity activity;

    LoginConnectCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String userId) {
        App.getInstance().getUserManager().setLoggedIn(true);
        activity.loadingDialog.dismiss();
        activity.loginButton.setEnabled(true);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        Log.d("LoginActivity", "--onSuccess: " + userId);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // The toast shows this fixed text; the errorCode value itself goes only to the log.
        MsgToast.getInstance().showToast("RongIMClient.ErrorCode");
        activity.loadingDialog.dismiss();
        activity.loginButton.setEnabled(true);
        Log.d("LoginActivity", "--onError" + errorCode);
    }

    @Override
    public void onTokenIncorrect() {
        Log.d("LoginActivity", "--onTokenIncorrect");
        MsgToast.getInstance().showToast("onTokenIncorrect");
        activity.loadingDialog.dismiss();
        activity.loginButton.setEnabled(true);
    }
}
