/*
 * Runnable that starts an automatic refresh of the activity's recommend list whenever it runs.
 */
package com.valvidex.travel.grouptravel;

class RecommendLineReloadTask implements Runnable {

    final RecommendLineActivity activity;

    RecommendLineReloadTask(RecommendLineActivity activity){
        this.activity  = activity;
    }

    @Override
    public void run() {
        activity.recommendList.autoRefresh();
    }
}
