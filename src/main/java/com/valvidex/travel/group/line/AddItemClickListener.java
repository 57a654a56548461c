/*
 * Handles the add button on one day row: it records that row's index as the activity's currentDay,
 * then opens AddScheduleItemActivity with the regions and that day's item list.
 */
package com.valvidex.travel.group.line;

import android.view.View;

class AddItemClickListener implements View.OnClickListener {

    final DayListAdapter adapter;
    final int position;

    AddItemClickListener(DayListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.currentDay = position;
        AddScheduleItemActivity.start(adapter.activity, adapter.activity.regionItems, adapter.activity.itemLists.get(adapter.activity.currentDay));
    }
}
