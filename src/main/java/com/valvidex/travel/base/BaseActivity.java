/*
 * Gives every screen shared plumbing for network calls, observer events and the toolbar. Calls go
 * through registerCall or executeWithCallback, which record them and hand them to
 * NetworkApi.subscribe. The empty ResultCallback and LocationListener methods let subclasses
 * override only the events they use. The toolbar helpers act on the support action bar, so they
 * need a theme that supplies one.
 */
package com.valvidex.travel.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;

import com.amap.api.location.AMapLocation;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Base of the app's screens: network calls cancelled with the screen, the theme's action bar as
 * the toolbar, and a place in ObserverList (logout finishes the screen, pay results arrive in
 * onVisibilityChanged).
 */
public abstract class BaseActivity extends RoboAppcompatActivity implements ResultCallback, LocationListener {

    /**
     * Every call started through this screen, kept until onDestroy so it can be cancelled;
     * finished calls are never removed from the list.
     */
    private final List<Call> calls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getObserverList().addListener(this);
    }

    @Override
    protected void onDestroy() {
        // Leaves the observer list before cancelling, so no broadcast reaches a screen that is
        // being torn down.
        App.getInstance().getObserverList().removeListener(this);
        for (Call call : calls) {
            call.cancel();
        }
        super.onDestroy();
    }

    /**
     * Runs the call; its result arrives in onResult.
     */
    public void registerCall(Call call) {
        executeWithCallback(call, this);
    }

    /**
     * The call is recorded before it runs, so even a call given another object's callback, as
     * CityListAdapter does, is cancelled when this screen is destroyed.
     */
    public void executeWithCallback(Call call, ResultCallback callback) {
        calls.add(call);
        NetworkApi.subscribe(call, callback);
    }

    @Override
    public void onResult(ApiResponse response) {
    }

    @Override
    public void onLoadingStateChanged(boolean refreshing) {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow, switched on in initToolbar, simply closes the screen instead of navigating
        // to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setStatusBarColor(int colorRes) {
        // Window.setStatusBarColor needs API 21 or later; the colour resource is resolved to a
        // colour value first.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    public void initToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setToolbarTitle(String title) {
        // Switches on the up arrow as well, so every screen that sets a title also gets a back
        // button.
        initToolbar();
        getSupportActionBar().setTitle(title);
    }

    public void setToolbarBackground(int colorRes) {
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, colorRes)));
    }

    public void setToolbarEnabled(boolean enabled) {
        if (enabled) {
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }
    }
}
