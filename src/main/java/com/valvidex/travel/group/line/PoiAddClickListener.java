/*
 * Handles a tap on a POI's background image. It opens the POI detail screen for a result and
 * passes the item, its category id and its id.
 */
package com.valvidex.travel.group.line;

import android.view.View;
import android.widget.ImageButton;

import com.valvidex.travel.network.bean.resource.ResourceItem;

class PoiAddClickListener implements View.OnClickListener {

    final PoiListAdapter adapter;
    final ImageButton button;
    final ResourceItem item;

    PoiAddClickListener(PoiListAdapter adapter, ImageButton button, ResourceItem item) {
        this.adapter = adapter;
        this.button = button;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Stores this row's add button on the fragment so later code can reach it. Each tap
        // replaces the button stored by the previous tap.
        adapter.fragment.addButton = button;
        PoiInfoActivity.startInfoForResult(adapter.fragment.getActivity(), item,
                item.getCategory_id(), item.getId());
    }
}
