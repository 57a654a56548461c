/*
 * Receives removals from the drag-sort list and deletes the same position from the schedule
 * adapter.
 */
package com.valvidex.travel.group.line;

import com.mobeta.android.dslv.DragSortListView;
import com.valvidex.travel.group.line.adapter.PoiScheduleAdapter;

class DragRemoveListener implements DragSortListView.RemoveListener {

    final DayListAdapter adapter;
    final PoiScheduleAdapter scheduleAdapter;

    DragRemoveListener(DayListAdapter adapter, PoiScheduleAdapter scheduleAdapter) {
        this.adapter = adapter;
        this.scheduleAdapter = scheduleAdapter;
    }

    @Override
    public void remove(int position) {
        // The position reported by the list is passed on unchanged.
        scheduleAdapter.removeItem(position);
    }
}
