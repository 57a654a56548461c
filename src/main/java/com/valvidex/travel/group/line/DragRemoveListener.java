package com.valvidex.travel.group.line;

import com.mobeta.android.dslv.DragSortListView;
import com.valvidex.travel.group.line.adapter.PoiScheduleAdapter;

/**
 * Forwards DragSortListView's removal to the schedule adapter and passes the row position on
 * unchanged.
 */
class DragRemoveListener implements DragSortListView.RemoveListener {

    final DayListAdapter host;
    final PoiScheduleAdapter dragListener;

    DragRemoveListener(DayListAdapter host, PoiScheduleAdapter dragListener) {
        this.host = host;
        this.dragListener = dragListener;
    }

    @Override
    public void remove(int position) {
        dragListener.removeItem(position);
    }
}
