/*
 * Tracks the signed-in user's session. The User and LoginBean are cached in memory and stored in
 * the "Bean" preferences, and flags go under "Config". A user counts as logged in when the API
 * client holds cookies for the base host and both beans load. logout clears these pieces, blanks
 * only the saved password, logs out of IM and then finishes every non-main activity listening
 * through ObserverList.
 */
package com.valvidex.travel.tools.handler;

import android.content.Context;

import com.valvidex.travel.base.App;
import com.valvidex.travel.network.api.ApiClient;
import com.valvidex.travel.network.core.ServiceFactory;
import com.valvidex.travel.network.bean.LoginBean;
import com.valvidex.travel.network.bean.LoginPwdBean;
import com.valvidex.travel.network.bean.User;
import com.valvidex.travel.tools.SpUtils;

import io.rong.imkit.RongIM;

public class UserSession {

    /**
     * Static, so all instances share the context from the last one constructed.
     */
    private static Context context;
    private User user;
    private LoginBean loginBean;

    public UserSession(Context context) {
        this.context = context;
    }

    // 账号
    public void logout(Context context) {
        setUserInfo(null);
        setLoggedIn(false);
        ApiClient.getInstance().clearCookies();

        // The saved login entry is kept, and only its password becomes an empty string. If none
        // was saved, null is written back.
        LoginPwdBean bean = getLoginPassword();
        if (bean != null) {
            bean.setPwd("");
        }
        saveLoginPassword(bean);
        // RongIM.getInstance() must be non-null here.
        RongIM.getInstance().logout();
        // Passing false finishes the listening activities other than MainActivity.
        App.getInstance().getObserverList().notifyForegroundChanged(false);
    }

    /**
     * All checks must pass. The cookie check runs first, so with no cookie for the host the beans
     * are never read from preferences. Example: cookies present but no saved User gives false.
     */
    public boolean isLoggedIn() {
        return ApiClient.getInstance() != null && !ApiClient.getInstance().getCookieStore().getCookies(ServiceFactory.baseUrl().host()).isEmpty()
                && getLoginInfo() != null && getUserInfo() != null;
    }

    /**
     * Set once the IM connection after login or registration succeeds.
     */
    public void setLoggedIn(boolean loggedIn) {
        SpUtils.putBoolean(context, "Config", "isLoggedIn", loggedIn);
    }

    public boolean isDataSynced() {
        return SpUtils.getBoolean(context, "Config", "isFinishedSyncData");
    }

    public User getUserInfo() {
        // A null field triggers a preference read on each call, including after setUserInfo(null).
        if (user == null) {
            user = SpUtils.getObject(context, User.class, "Bean", "UserInfoBean");
        }
        return user;
    }

    public void setUserInfo(User user) {
        this.user = user;
        SpUtils.putObject(context, user, "Bean", "UserInfoBean");
    }

    public LoginBean getLoginInfo() {
        if (loginBean == null) {
            loginBean = SpUtils.getObject(context, LoginBean.class, "Bean", "LoginBean");
        }
        return loginBean;
    }

    public void setLoginInfo(LoginBean bean) {
        loginBean = bean;
        SpUtils.putObject(context, bean, "Bean", "LoginBean");
    }

    public void saveLoginPassword(LoginPwdBean loginPwdBean) {
        SpUtils.putObject(context, loginPwdBean, "Bean", "LoginPwdBean");
    }

    /**
     * Read from preferences on every call and never cached.
     */
    public LoginPwdBean getLoginPassword() {
        return SpUtils.getObject(context, LoginPwdBean.class, "Bean", "LoginPwdBean");
    }
}
