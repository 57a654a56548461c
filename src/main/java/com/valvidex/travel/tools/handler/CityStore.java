/*
 * Keeps the current city name and code, reading each from the "LOCAL" preferences on every get and
 * writing through on every set. The fields hold the last known value, so a missing preference
 * falls back to it.
 */
package com.valvidex.travel.tools.handler;

import android.text.TextUtils;

import com.valvidex.travel.base.App;
import com.valvidex.travel.tools.SpUtils;

public class CityStore {

    private String cityName = "深圳市";
    private int cityCode = 440300;
    private App app;

    public CityStore(App app) {
        this.app = app;
    }

    /**
     * An empty stored name leaves the field unchanged, so until setCityName runs this returns the
     * built-in default.
     */
    public String getCityName() {
        String name = SpUtils.getString(app, "LOCAL", "city_name");
        if (!TextUtils.isEmpty(name)) {
            cityName = name;
        }
        return cityName;
    }

    public void setCityName(String cityName) {
        SpUtils.putString(app, "LOCAL", "city_name", cityName);
        this.cityName = cityName;
    }

    /**
     * A stored 0 counts as unset, so the field (initially 440300) is returned instead and 0 can
     * never be kept as a code.
     */
    public int getCityCode() {
        int code = SpUtils.getInt(app, "LOCAL", "city_code");
        if (code != 0) {
            cityCode = code;
        }
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        SpUtils.putInt(app, "LOCAL", "city_code", cityCode);
        this.cityCode = cityCode;
    }
}
