/*
 * Posted 100 ms after PoiListFragment sets its adapter, to start that list's automatic refresh.
 */
package com.valvidex.travel.group.line;

class LoadPoiListRunnable implements Runnable {

    final PoiListFragment fragment;

    LoadPoiListRunnable(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.autoRefresh();
    }
}
