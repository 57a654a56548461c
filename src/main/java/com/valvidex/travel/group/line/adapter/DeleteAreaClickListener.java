/*
 * Removes the region at a fixed position when its row's delete icon is tapped, then redraws the
 * list. getView creates a fresh listener on every bind, so the position matches the row.
 */
package com.valvidex.travel.group.line.adapter;

import android.view.View;

class DeleteAreaClickListener implements View.OnClickListener {
    final AreaListAdapter adapter;
    final int position;

    DeleteAreaClickListener(AreaListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.regions.remove(position);
        adapter.notifyDataSetChanged();
    }
}
