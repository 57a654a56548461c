/*
 * Decides whether a newer app version is available and shows the update dialog. The server's
 * VersionBean is stored, and its version string is compared with the installed one. The dialog
 * opens only when the installed version is older. checkUpdateIfNotIgnored also honours a stored
 * "VERSION"/"isIgone" flag.
 */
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

    /**
     * False with no bean; otherwise true only when compareVersions is negative, meaning the
     * installed version is older.
     */
    public boolean isUpdateAvailable() {
        return versionBean != null && compareVersions(CityPrefs.getVersionName(context), versionBean.getVersion()) < 0;
    }

    /**
     * Compares dotted versions part by part as numbers, so 1.9 is older than 1.10; a missing part,
     * or one without digits, counts as 0.
     */
    private static int compareVersions(String installed, String latest) {
        String[] a = installed.split("\\.");
        String[] b = latest.split("\\.");
        // Example: "1.9" vs "1.10" compares 1 with 1, then 9 with 10, and returns -1. "2.0" vs "2"
        // compares 0 with a missing part that counts as 0, so they are equal.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = Long.compare(versionPart(a, i), versionPart(b, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        // Non-digits are stripped within each part, so "3-beta" gives 3. A part with more than 18
        // digits can overflow long, and parseLong then throws NumberFormatException.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    public VersionBean getVersionBean() {
        return versionBean;
    }

    public void setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
    }

    public void checkUpdate(Activity activity, VersionBean versionBean) {
        setVersionBean(versionBean);
        // Shows the dialog whether or not the ignore flag is set.
        if (isUpdateAvailable()) {
            new UpdateDialog(activity).showUpdate(versionBean);
        }
    }

    public void checkUpdateIfNotIgnored(Activity activity, VersionBean versionBean) {
        setVersionBean(versionBean);
        // The flag is read only after an update is known to exist.
        if (isUpdateAvailable() && !SpUtils.getBoolean(context, "VERSION", "isIgone")) {
            new UpdateDialog(activity).showUpdate(versionBean);
        }
    }
}
