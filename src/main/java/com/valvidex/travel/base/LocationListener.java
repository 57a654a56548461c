/*
 * Set of callbacks that ObserverList holds; BaseActivity and BaseFragment give all three empty
 * bodies, so subclasses override only the events they need.
 */
package com.valvidex.travel.base;

import com.amap.api.location.AMapLocation;

/**
 * Listener kept in ObserverList: logout (loading state), pay result (visibility) and location.
 */
public interface LocationListener {
    void onLoadingStateChanged(boolean refreshing);

    void onVisibilityChanged(boolean visible);

    void onLocationChanged(AMapLocation location);
}
