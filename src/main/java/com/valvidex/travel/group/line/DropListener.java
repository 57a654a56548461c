/*
 * Moves an item within one day's schedule when a drag ends, by removing it at the old index and
 * inserting it at the new one.
 */
package com.valvidex.travel.group.line;

import com.mobeta.android.dslv.DragSortListView;
import com.valvidex.travel.group.line.adapter.PoiScheduleAdapter;
import com.valvidex.travel.network.bean.resource.ResourceItem;

class DropListener implements DragSortListView.DropListener {

    final DayListAdapter adapter;
    final PoiScheduleAdapter scheduleAdapter;


    DropListener(DayListAdapter adapter, PoiScheduleAdapter scheduleAdapter) {
        this.adapter = adapter;
        this.scheduleAdapter = scheduleAdapter;
    }

    @Override
    public void drop(int from, int to) {
        // Dropping an item where it started leaves the list untouched.
        if (from == to) {
            return;
        }
        // The item is fetched before removeItem, because afterwards index from no longer points at
        // it.
        ResourceItem item = (ResourceItem) scheduleAdapter.getItem(from);
        scheduleAdapter.removeItem(from);
        scheduleAdapter.addItem(item, to);
    }
}
