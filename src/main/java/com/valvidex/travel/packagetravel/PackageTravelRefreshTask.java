/*
 * Runnable that triggers the fragment's refresh layout auto-refresh when run, so it can be passed
 * to anything that accepts a Runnable.
 */
package com.valvidex.travel.packagetravel;

class PackageTravelRefreshTask implements Runnable {
    final PackageTravelListFragment fragment;

    PackageTravelRefreshTask(PackageTravelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh();
    }
}
