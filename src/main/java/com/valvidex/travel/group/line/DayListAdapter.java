/*
 * Shows one row per day of the line being edited. Each row holds that day's ResourceItem list in
 * its own drag-sort list. The day lists come from the activity's itemLists. Each row's add button,
 * drop listener and remove listener act on that day's own PoiScheduleAdapter.
 */
package com.valvidex.travel.group.line;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.group.line.adapter.PoiScheduleAdapter;
import com.valvidex.travel.network.bean.resource.ResourceItem;
import com.valvidex.travel.view.NoSlideDragSort;

import java.util.List;

class DayListAdapter extends BaseListAdapter<List<ResourceItem>> {

    final DiyLineEditActivity activity;

    DayListAdapter(DiyLineEditActivity activity, Context context, int itemResource) {
        super(context, itemResource);
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The data comes straight from the activity's itemLists, with no network request.
        setData(activity.itemLists);
    }

    @Override
    public void onLoadMore(int page) {

    }

    @Override
    public void onBindItem(ViewHolder holder, List<ResourceItem> item, int position) {
        ImageButton button = holder.getView(R.id.btn_add_schedule_item);
        TextView day = holder.getView(R.id.tv_day);
        NoSlideDragSort scheduleListView = holder.getView(R.id.lv_schedule);

        // Days are numbered from 1, so position 0 shows 1.
        day.setText(Integer.toString(position + 1));
        // A new schedule adapter is built on each bind, so the listeners below are tied to this
        // day's list only.
        PoiScheduleAdapter adapter = new PoiScheduleAdapter(activity);
        adapter.setItems(item);
        button.setOnClickListener(new AddItemClickListener(this, position));


        scheduleListView.setAdapter(adapter);
        scheduleListView.setDropListener(new DropListener(this, adapter));

        scheduleListView.setRemoveListener(new DragRemoveListener(this, adapter));

    }
}
