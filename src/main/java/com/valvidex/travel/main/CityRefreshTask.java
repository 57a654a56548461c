/*
 * Runnable that holds the city screen only to call autoRefresh on its refresh layout when it runs.
 */
package com.valvidex.travel.main;

/**
 * Posted 100 ms after setup to start the city list's first auto refresh.
 */
class CityRefreshTask implements Runnable {
    final CityChangeActivity activity;

    CityRefreshTask(CityChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
