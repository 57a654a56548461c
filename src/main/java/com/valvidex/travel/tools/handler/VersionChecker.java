package com.valvidex.travel.tools.handler;

import android.app.Activity;
import android.content.Context;

import com.valvidex.travel.network.bean.VersionBean;
import com.valvidex.travel.tools.CityPrefs;
import com.valvidex.travel.tools.SpUtils;
import com.valvidex.travel.view.UpdateDialog;

public class VersionChecker {

    private final Context context;
    private VersionBean versionBean;

    public VersionChecker(Context context) {
        this.context = context;
    }

    public boolean isUpdateAvailable() {
        return versionBean != null && CityPrefs.getVersionName(context).compareTo(versionBean.getVersion()) < 0;
    }

    public VersionBean getVersionBean() {
        return versionBean;
    }

    public void setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
    }

    public void checkUpdate(Activity activity, VersionBean versionBean) {
        setVersionBean(versionBean);
        if (isUpdateAvailable()) {
            new UpdateDialog(activity).showUpdate(versionBean);
        }
    }

    public void checkUpdateIfNotIgnored(Activity activity, VersionBean versionBean) {
        setVersionBean(versionBean);
        if (isUpdateAvailable() && !SpUtils.getBoolean(context, "VERSION", "isIgone")) {
            new UpdateDialog(activity).showUpdate(versionBean);
        }
    }
}
