package com.valvidex.travel.user;

import com.valvidex.travel.base.App;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.User;

/**
 * Saves the User taken from the data of the login response through the user manager.
 */
class LoginUserRunnable implements Runnable {

    final LoginActivity activity;

    LoginUserRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        User user = (User) activity.toResult(NetworkApi.getUserInfo((String) null)).getData();

        App.getInstance().getUserManager().setUserInfo(user);
    }
}
