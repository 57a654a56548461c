package com.valvidex.travel.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.BaseFragment;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.ShareBean;
import com.valvidex.travel.network.bean.VersionBean;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.setting.SettingActivity;
import com.valvidex.travel.user.CollectActivity;
import com.valvidex.travel.user.LoginActivity;
import com.valvidex.travel.user.UserInfoActivity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * The first screen: a row of entry buttons above the product tabs. It is the root screen, so
 * logout (ObserverList) leaves it open.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements BaseFragment.OnFragmentInteractionListener {

    @InjectView(R.id.layout_entries)
    LinearLayout entries;
    @InjectView(R.id.tabs_main)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.vp_main)
    ViewPager pager;
    private TextView accountEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs();
        setupEntries();
        // The update check needs an Activity; the share URL prefixes feed App.getConfig().
        registerCall(NetworkApi.getVersion());
        registerCall(NetworkApi.getShareProduct());
    }

    @Override
    protected void onResume() {
        super.onResume();
        accountEntry.setText(App.getInstance().getUserManager().isLoggedIn() ? "我的" : "登录");
    }

    @Override
    public void onResult(ApiResponse response) {
        super.onResult(response);
        if (response.isSuccess() && response.isRequest("client/version")) {
            App.getInstance().getUpdateManager().checkUpdateIfNotIgnored(this, (VersionBean) response.getData());
        } else if (response.isSuccess() && response.isRequest("share/product")) {
            App.getInstance().getConfig().setShareBean((ShareBean) response.getData());
        }
    }

    /**
     * The product tabs: the pager's adapter, then tabs.setViewPager(pager).
     */
    private void setupTabs() {
    }

    /**
     * The entry buttons in the entries row, one addEntry line each.
     */
    private void setupEntries() {
        accountEntry = addEntry("登录", v -> { if (App.getInstance().getUserManager().isLoggedIn()) UserInfoActivity.start(this); else LoginActivity.launchForResult(this); });
        addEntry("收藏", v -> { if (App.getInstance().getUserManager().isLoggedIn()) CollectActivity.start(this); else LoginActivity.launchForResult(this); });
        addEntry("设置", v -> SettingActivity.start(this));
    }

    private TextView addEntry(String label, View.OnClickListener listener) {
        TextView entry = new TextView(this);
        entry.setText(label);
        entry.setGravity(Gravity.CENTER);
        entry.setPadding(0, 24, 0, 24);
        entry.setOnClickListener(listener);
        entries.addView(entry, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return entry;
    }

    /**
     * The product tabs send "RefreshHeader" (1 group travel, 2 package travel) after a city change.
     */
    @Override
    public void onFragmentInteraction(Bundle bundle) {
    }
}
