/*
 * Lets a fragment subclass supply only a layout id: the view is inflated from it, and annotated
 * fields are filled from that view, so they stay null until onViewCreated. As in BaseActivity,
 * calls are recorded and cancelled in onDestroy, and ObserverList membership runs from onCreate to
 * onDestroy. Pager visibility changes are passed to onVisibilityChanged, and notifyListener passes
 * bundles up to a host activity that implements OnFragmentInteractionListener.
 */
package com.valvidex.travel.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Base of the app's fragments: the view is inflated from getLayoutResId and its @InjectView fields
 * are filled in onViewCreated; network calls are cancelled with the fragment, and pay results from
 * ObserverList arrive in onVisibilityChanged.
 */
public abstract class BaseFragment extends Fragment implements ResultCallback, LocationListener {

    private final List<Call> calls = new ArrayList<>();

    public abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields are filled from this fragment's own view, so ids are only looked up inside its
        // layout.
        RoboAppcompatActivity.injectViews(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the view exists, so an ObserverList broadcast can arrive
        // while the injected fields are still null.
        App.getInstance().getObserverList().addListener(this);
    }

    @Override
    public void onDestroy() {
        App.getInstance().getObserverList().removeListener(this);
        for (Call call : calls) {
            call.cancel();
        }
        super.onDestroy();
    }

    /**
     * A pager tab shown or hidden; reported once the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can call setUserVisibleHint before onCreateView; this check keeps subclasses
        // from getting a visibility change while their views are still null.
        if (getView() != null) {
            onVisibilityChanged(isVisibleToUser);
        }
    }

    public void registerCall(Call call) {
        executeWithCallback(call, this);
    }

    /**
     * Recorded before it runs, so the call is cancelled in onDestroy whichever callback receives
     * its result.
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

    /**
     * Hands the bundle to the host activity when it listens.
     */
    public void notifyListener(Bundle bundle) {
        // instanceof is false for null, so a fragment with no activity quietly drops the bundle.
        if (getActivity() instanceof OnFragmentInteractionListener) {
            ((OnFragmentInteractionListener) getActivity()).onFragmentInteraction(bundle);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Bundle bundle);
    }
}
