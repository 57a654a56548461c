/*
 * Holds the registered LocationListeners in registration order and fans out three events to all of
 * them: loading-state changes, visibility changes and new locations. A listener added twice is
 * notified twice, and removeListener drops only the first match.
 */
package com.valvidex.travel.tools.handler;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.valvidex.travel.base.LocationListener;
import com.valvidex.travel.main.MainActivity;

import java.util.LinkedList;
import java.util.List;

public class ObserverList {

    private List<LocationListener> listeners = new LinkedList<>();

    public void addListener(LocationListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * When foreground refreshing turns false, each listener is told first. Then any listener that
     * is an Activity but not a MainActivity is finished. UserSession.logout takes this path.
     */
    public void notifyForegroundChanged(boolean foregroundRefreshing) {
        for (LocationListener listener : listeners) {
            listener.onLoadingStateChanged(foregroundRefreshing);
            if (!foregroundRefreshing && listener instanceof Activity && !(listener instanceof MainActivity)) {
                ((Activity) listener).finish();
            }
        }
    }

    public void notifyStateChanged(boolean state) {
        for (LocationListener listener : listeners) {
            listener.onVisibilityChanged(state);
        }
    }

    public void notifyLocationChanged(AMapLocation aMapLocation) {
        for (LocationListener listener : listeners) {
            listener.onLocationChanged(aMapLocation);
        }
    }
}
