/*
 * Receives the RongIMClient connection result after registration. Success marks the user logged
 * in, closes the progress dialog and finishes the hosting activity with RESULT_OK. An error or a
 * rejected token only closes the dialog and logs, with no toast, so the user stays on the
 * registration screen.
 */
package com.valvidex.travel.user;

import android.app.Activity;
import android.util.Log;

import com.valvidex.travel.base.App;

import io.rong.imlib.RongIMClient;

class RegisterConnectCallback extends RongIMClient.ConnectCallback {
    final RegisterActivity.RegisterPhoneFragment fragment;

    RegisterConnectCallback(RegisterActivity.RegisterPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String userId) {
        App.getInstance().getUserManager().setLoggedIn(true);
        fragment.progressDialog.dismiss();
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
        Log.d("LoginActivity", "--onSuccess: " + userId);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        fragment.progressDialog.dismiss();
        Log.d("LoginActivity", "--onError" + errorCode);
    }

    @Override
    public void onTokenIncorrect() {
        Log.d("LoginActivity", "--onTokenIncorrect");
        fragment.progressDialog.dismiss();
    }
}
