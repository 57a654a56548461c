/*
 * Triggers the collection screen's refresh layout to refresh itself when run.
 */
package com.valvidex.travel.user;

class RefreshRunnable implements Runnable {

    final CollectActivity activity;

    RefreshRunnable(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
