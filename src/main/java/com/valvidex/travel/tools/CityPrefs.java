package com.valvidex.travel.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.valvidex.travel.base.App;

/**
 * App and device facts, the chosen city, and the first-run guide flags (file "Config").
 */
public class CityPrefs {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String load(Context context) {
        return App.getInstance().getCurrentCity().getCityName();
    }

    public static void save(Context context, String cityName) {
        App.getInstance().getCurrentCity().setCityName(cityName);
    }

    public static boolean shouldShowGuide(Context context) {
        return !SpUtils.getBoolean(context, "Config", "firstGuideShown");
    }

    public static void markFirstGuideShown(Context context) {
        SpUtils.putBoolean(context, "Config", "firstGuideShown", true);
    }

    public static boolean shouldShowEditGuide(Context context) {
        return !SpUtils.getBoolean(context, "Config", "secondGuideShown");
    }

    public static void markSecondGuideShown(Context context) {
        SpUtils.putBoolean(context, "Config", "secondGuideShown", true);
    }

    /**
     * Opens the app's page in the app store.
     */
    public static void sustain(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
