package com.valvidex.travel.user;

import com.valvidex.travel.base.App;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.User;
import com.valvidex.travel.network.response.ApiResponse;

/**
 * After the login, fetches the user's info with the session and saves it through the user
 * manager; a failed fetch saves nothing.
 */
class LoginUserRunnable implements Runnable {

    final LoginActivity activity;

    LoginUserRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiResponse response = activity.toResult(NetworkApi.getUserInfo(null));
        if (response.isSuccess()) {
            App.getInstance().getUserManager().setUserInfo((User) response.getData());
        }
    }
}
