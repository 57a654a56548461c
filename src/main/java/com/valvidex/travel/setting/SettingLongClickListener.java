/*
 * Long-press handler for the version text on the settings screen. It builds one string from a
 * block of escaped characters, followed by labelled lines for the package name, ApiConfig's base
 * URL, two flags formatted by SettingActivity.toOnOff and part of ApiClient's class name. It then
 * shows that string in a long toast.
 */
package com.valvidex.travel.setting;

import android.view.View;

import com.valvidex.travel.network.api.ApiClient;
import com.valvidex.travel.network.api.ApiConfig;
import com.valvidex.travel.tools.MsgToast;

class SettingLongClickListener implements View.OnLongClickListener {
    final SettingActivity settingActivity;

    SettingLongClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        // The debug flag always prints OFF and the statistics flag always ON, because constants
        // are passed to toOnOff. The last line cuts ApiClient's runtime class name from its last
        // dot to the end, keeping the dot, so a.b.ApiClient gives .ApiClient.
        String boast = "/**\n" +
                " *\u3000\u3000\u3000\u3000\u250f\u2513\u3000\u3000\u3000\u250f\u2513+ +\n" +
                " *\u3000\u3000\u3000\u250f\u251b\u253b\u2501\u2501\u2501\u251b\u253b\u2513 + +\n" +
                " *\u3000\u3000\u3000\u2503\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u2503 \u3000\n" +
                " *\u3000\u3000\u3000\u2503\u3000\u3000\u3000\u2501\u3000\u3000\u3000\u2503 ++ + + +\n" +
                " *\u3000\u3000 \u2588\u2588\u2588\u2588\u2501\u2588\u2588\u2588\u2588 \u2503+\n" +
                " *\u3000\u3000\u3000\u2503\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u2503 +\n" +
                " *\u3000\u3000\u3000\u2503\u3000\u3000\u3000\u253b\u3000\u3000\u3000\u2503\n" +
                " *\u3000\u3000\u3000\u2503\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u2503 + +\n" +
                " *\u3000\u3000\u3000\u2517\u2501\u2513\u3000\u3000\u3000\u250f\u2501\u251b\n" +
                " *\u3000\u3000\u3000\u3000\u3000\u2503\u3000\u3000\u3000\u2503\n" +
                " *\u3000\u3000\u3000\u3000\u3000\u2503\u3000\u3000\u3000\u2503 + + + +\n" +
                " *\u3000\u3000\u3000\u3000\u3000\u2503\u3000\u3000\u3000\u2503\u3000\u3000\u3000\n" +
                " *\u3000\u3000\u3000\u3000\u3000\u2503\u3000\u3000\u3000\u2503 +  \u795e\u517d\u4fdd\u4f51\n" +
                " *\u3000\u3000\u3000\u3000\u3000\u2503\u3000\u3000\u3000\u2503 +  \u4ee3\u7801\u65e0bug\n" +
                " *\u3000\u3000\u3000\u3000\u3000\u2503\u3000\u3000\u3000\u2503\u3000\u3000+\u3000\n" +
                " *\u3000\u3000\u3000\u3000\u3000\u2503\u3000 \u3000\u3000\u2517\u2501\u2501\u2501\u2513 + +\n" +
                " *\u3000\u3000\u3000\u3000\u3000\u2503 \u3000\u3000\u3000\u3000\u3000\u3000\u3000\u2523\u2513\n" +
                " *\u3000\u3000\u3000\u3000\u3000\u2503 \u3000\u3000\u3000\u3000\u3000\u3000\u3000\u250f\u251b\n" +
                " *\u3000\u3000\u3000\u3000\u3000\u2517\u2513\u2513\u250f\u2501\u2533\u2513\u250f\u251b + + + +\n" +
                " *\u3000\u3000\u3000\u3000\u3000\u3000\u2503\u252b\u252b\u3000\u2503\u252b\u252b\n" +
                " *\u3000\u3000\u3000\u3000\u3000\u3000\u2517\u253b\u251b\u3000\u2517\u253b\u251b+ + + +\n" +
                " **/\n" +
                "packageName:com.valvidex.travel\n" +
                "serviceApi:" + ApiConfig.BASE_URL + "\n" +
                "debugMode:" + settingActivity.toOnOff(false) + "\n" +
                "statisticsMode:" + settingActivity.toOnOff(true) + "\n" +
                "confoundPackage:" + ApiClient.class.getName().substring(ApiClient.class.getName().lastIndexOf("."),
                ApiClient.class.getName().length());
        MsgToast.getInstance().showLongToast(boast);
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
