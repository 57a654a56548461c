/*
 * Shows a POI's options as a horizontal list of selectable labels. Its adapter never loads
 * anything itself, because the parent row hands it all the options at once. Each label gets a
 * click listener that picks, switches or clears the option on the shared item.
 */
package com.valvidex.travel.group.line;

import android.content.Context;
import android.widget.TextView;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.network.bean.resource.ResourceItem;

class PoiLevelAdapter extends BaseListAdapter<ResourceItem.OptionsEntity> {

    final PoiListAdapter adapter;
    final ResourceItem item;

    PoiLevelAdapter(PoiListAdapter adapter, Context context, int itemResource,
                       ResourceItem item) {
        super(context, itemResource);
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore(int page) {
    }

    @Override
    public void onBindItem(ViewHolder holder, ResourceItem.OptionsEntity data, final int position) {
        final TextView textView = holder.getView(R.id.tv_level);
        textView.setText(data.getName());
        // optionsCurr holds the index of the chosen option, or -1 when none is chosen. With
        // optionsCurr 2, only the third label is selected.
        final boolean isSelected = item.getOptionsCurr() == position;
        textView.setSelected(isSelected);
        // The listener keeps the selection state read at bind time, so the list must be rebound
        // after every change for later clicks to act on the current state.
        textView.setOnClickListener(new PoiLevelClickListener(this, position, textView, isSelected));
    }
}
