/*
 * Toggles one city in the destination screen's selection when its row is tapped, with the total
 * capped at the activity's maxCount. It then refreshes the confirm button's count and redraws the
 * list.
 */
package com.valvidex.travel.group.line;

import android.view.View;

import com.valvidex.travel.network.bean.line.ResourceRegionItem;
import com.valvidex.travel.tools.MsgToast;

class CityClickListener implements View.OnClickListener {

    final CityListAdapter adapter;
    final boolean selected;
    final ResourceRegionItem region;


    CityClickListener(CityListAdapter adapter, boolean selected, ResourceRegionItem region) {
        this.adapter = adapter;
        this.selected = selected;
        this.region = region;
    }

    @Override
    public void onClick(View v) {
        // selected is the row's state when it was bound, so a tap on a checked row removes the
        // region.
        if (selected) {
            adapter.activity.selectedRegions.remove(region);
        } else {
            // The cap is checked before adding: with maxCount 3 and three cities already chosen, a
            // toast shows and the selection and title stay as they were.
            if (adapter.activity.selectedRegions.size() >= adapter.activity.maxCount) {
                MsgToast.getInstance().showToast("已到达城市上限~");
                return;
            } else {
                adapter.activity.selectedRegions.add(region);
            }
        }
        adapter.activity.saveItem.setTitle("确定(" + adapter.activity.selectedRegions.size() + "/" + adapter.activity.maxCount + ")");
        adapter.notifyDataSetChanged();
    }
}
