/*
 * Builds the first screen from a tab pager and a row of text entries made in code, then sends the
 * version and share requests whose answers arrive in onResult. The entries open other screens or
 * show one of two dialog lists, my groups or join requests, and each list is filled by its own
 * callback. Once the groups list has been shown, it reloads on every bus event. A city change runs
 * in a loop: the city entry starts the city screen with a request code, onActivityResult hands the
 * result to every tab fragment, and a fragment's "RefreshHeader" bundle brings the new city name
 * back into the entry.
 */
package com.valvidex.travel.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.base.BaseFragment;
import com.valvidex.travel.group.chat.adapter.ApplyAdapter;
import com.valvidex.travel.group.create.CreateGroupActivity;
import com.valvidex.travel.group.info.GroupInfoActivity;
import com.valvidex.travel.group.search.SearchGroupActivity;
import com.valvidex.travel.group.search.adapter.GroupSearchAdapter;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.ApplyBean;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.bean.ShareBean;
import com.valvidex.travel.network.bean.VersionBean;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.setting.SettingActivity;
import com.valvidex.travel.tools.Events;
import com.valvidex.travel.tools.SpUtils;
import com.valvidex.travel.user.CollectActivity;
import com.valvidex.travel.user.LoginActivity;
import com.valvidex.travel.user.UserInfoActivity;
import com.valvidex.travel.user.order.OrderListActivity;

import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * The first screen: a row of entry buttons above the product tabs. It is the root screen, so
 * logout (ObserverList) leaves it open.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements BaseFragment.OnFragmentInteractionListener {

    @InjectView(R.id.layout_entries)
    ViewGroup entries;
    @InjectView(R.id.tabs_main)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.vp_main)
    ViewPager pager;
    /** My groups, once their list has been shown; reloaded on Events.ValueHolder. */
    private GroupSearchAdapter groupAdapter;
    /**
     * Kept so onResume can relabel it after a login or logout.
     */
    private TextView accountEntry;
    /**
     * Kept so onFragmentInteraction can show the new city name.
     */
    private TextView cityEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupEntries has to run here, before the first onResume, because onResume writes to
        // accountEntry.
        setupTabs();
        setupEntries();
        // Paired with the unregister in onDestroy; while it is registered, Events.ValueHolder
        // posts reach onEventMainThread.
        App.getInstance().getEventBus().register(this);
        // The update check needs an Activity; the share URL prefixes feed App.getConfig().
        registerCall(NetworkApi.getVersion());
        registerCall(NetworkApi.getShareProduct());
        // The guide saves the city when it closes, so no saved city means the first run.
        if (TextUtils.isEmpty(SpUtils.getString(this, "LOCAL", "city_name"))) {
            GuideActivity.start(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so coming back from the login screen logged in turns "登录"
        // into "我的".
        accountEntry.setText(App.getInstance().getUserManager().isLoggedIn() ? "我的" : "登录");
    }

    @Override
    public void onResult(ApiResponse response) {
        super.onResult(response);
        // Each answer is matched by its request path and used only on success; a failure gets
        // nothing here beyond what super.onResult does.
        if (response.isSuccess() && response.isRequest("client/version")) {
            App.getInstance().getUpdateManager().checkUpdateIfNotIgnored(this, (VersionBean) response.getData());
        } else if (response.isSuccess() && response.isRequest("share/product")) {
            App.getInstance().getConfig().setShareBean((ShareBean) response.getData());
        }
    }

    @Override
    protected void onDestroy() {
        App.getInstance().getEventBus().unregister(this);
        super.onDestroy();
    }

    /**
     * The product tabs: the pager's adapter, then tabs.setViewPager(pager).
     */
    private void setupTabs() {
        // The tab strip takes its tabs and titles from the pager's adapter, so the adapter must be
        // set before setViewPager.
        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(pager);
    }

    /**
     * The entry buttons in the entries row, one addEntry line each.
     */
    private void setupEntries() {
        // The request code tells the list fragment on screen (997 group, 996 package) to refresh the header.
        cityEntry = addEntry(App.getInstance().getCurrentCity().getCityName(), v -> CityChangeActivity.start(this, pager.getCurrentItem() == 0 ? 997 : 996));
        addEntry("我的群组", v -> showGroups());
        addEntry("创建群组", v -> CreateGroupActivity.start(this));
        addEntry("搜索群组", v -> startActivity(new Intent(this, SearchGroupActivity.class)));
        addEntry("入群申请", v -> showApplies());
        // This entry and the next one both send a logged-out user to the login screen instead of
        // their own screen.
        accountEntry = addEntry("登录", v -> { if (App.getInstance().getUserManager().isLoggedIn()) UserInfoActivity.start(this); else LoginActivity.launchForResult(this); });
        addEntry("收藏", v -> { if (App.getInstance().getUserManager().isLoggedIn()) CollectActivity.start(this); else LoginActivity.launchForResult(this); });
        addEntry("设置", v -> SettingActivity.start(this));
        addEntry("订单", v -> OrderListActivity.start(this, 0));
    }

    /**
     * My groups in a dialog, the search list's rows; a row opens the group.
     */
    private void showGroups() {
        // A new adapter is made each time the dialog opens; the override keeps the parent's
        // binding and adds a row click that opens the group by its number.
        groupAdapter = new GroupSearchAdapter(this, R.layout.group_list_item) {
            @Override
            public void onBindItem(ViewHolder holder, Group group, int position) {
                super.onBindItem(holder, group, position);
                holder.getItemView().setOnClickListener(v -> GroupInfoActivity.start(MainActivity.this, group.getNumber()));
            }
        };
        showList("我的群组", groupAdapter);
        // The handler ignores its argument, so a null call does the first load. groupAdapter stays
        // set after the dialog closes, so later events still reload it.
        onEventMainThread(null);
    }

    /**
     * Posted when my groups changed (created, quit, dissolved, a group notice).
     */
    @SuppressWarnings("unchecked")
    public void onEventMainThread(Events.ValueHolder holder) {
        // Null until showGroups has run once, so events before then send no request.
        if (groupAdapter != null) {
            executeWithCallback(NetworkApi.getGroups(), r -> {
                // On failure the rows already shown stay as they were.
                if (r.isSuccess()) groupAdapter.setData((List<Group>) r.getData());
            });
        }
    }

    /**
     * The join requests to the groups I manage, each with its agree button.
     */
    @SuppressWarnings("unchecked")
    private void showApplies() {
        // Local to this call, so unlike the groups list it is loaded once and no event reloads it.
        ApplyAdapter adapter = new ApplyAdapter(this, R.layout.apply_list_item);
        showList("入群申请", adapter);
        executeWithCallback(NetworkApi.getApplyList(), r -> {
            if (r.isSuccess()) adapter.setData((List<ApplyBean>) r.getData());
        });
    }

    /**
     * The list shows empty until the caller's request fills the adapter; a RecyclerView without a
     * layout manager would lay out no rows.
     */
    private void showList(String title, RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        new AlertDialog.Builder(this).setTitle(title).setView(list).show();
    }

    private TextView addEntry(String label, View.OnClickListener listener) {
        TextView entry = new TextView(this);
        entry.setText(label);
        entry.setGravity(Gravity.CENTER);
        entry.setPadding(24, 12, 24, 12);
        entry.setOnClickListener(listener);
        // Entries are appended, so the call order in setupEntries is the order of the row.
        entries.addView(entry);
        return entry;
    }

    /**
     * The product tabs send "RefreshHeader" (1 group travel, 2 package travel) after a city change.
     */
    @Override
    public void onFragmentInteraction(Bundle bundle) {
        // Only the key's presence counts, not whether it holds 1 or 2; the name is read again from
        // the app's current city.
        if (bundle.containsKey("RefreshHeader")) {
            cityEntry.setText(App.getInstance().getCurrentCity().getCityName());
        }
    }

    /**
     * The city screen is started from here, so its result is handed on to the product tabs: both
     * reload for the new departure city.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 997 || requestCode == 996) {
            // Every fragment the manager holds gets the result, so both tabs reload, not only the
            // visible one; other request codes go only to super.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
