/*
 * Posted with a delay from SelectDestinationActivity.initData to start the city list's automatic
 * refresh.
 */
package com.valvidex.travel.group.line;

class LoadCitiesRunnable implements Runnable {

    final SelectDestinationActivity activity;

    LoadCitiesRunnable(SelectDestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.autoRefresh();
    }
}
