/*
 * Turns the region response into the flat list that CityListAdapter shows. The children of the
 * first top-level region are appended to allRegions in order, each followed by its own children.
 * selectedRegions is then rebuilt from those objects, matched by code.
 */
package com.valvidex.travel.group.line;

import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.line.ResourceRegionItem;

import java.util.ArrayList;
import java.util.List;

class RegionsCallback implements ResultCallback {

    final CityListAdapter adapter;

    RegionsCallback(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(ApiResponse result) {
        if (result.isSuccess()) {
            List<ResourceRegionItem> regionItems = (List<ResourceRegionItem>) result.getData();
            adapter.activity.allRegions.clear();
            if (!regionItems.isEmpty()) {
                // Only the first returned region is walked. A child X with children A and B yields
                // X, A, B.
                for (ResourceRegionItem item : regionItems.get(0).getSubregion()) {
                    adapter.activity.allRegions.add(item);
                    if (item.getSubregion() != null && !item.getSubregion().isEmpty()) {
                        adapter.activity.allRegions.addAll(item.getSubregion());
                    }
                }

                // Entries passed in by the caller are swapped for the allRegions objects with the
                // same code, so the adapter's contains check finds them. Selected codes missing
                // from the new list are dropped.
                if (adapter.activity.selectedRegions != null && !adapter.activity.selectedRegions.isEmpty()) {
                    List<ResourceRegionItem> models = new ArrayList<>();
                    for (ResourceRegionItem item : adapter.activity.allRegions) {
                        if (adapter.activity.findMatching(adapter.activity.selectedRegions, item) != null) {
                            models.add(item);
                        }
                    }
                    adapter.activity.selectedRegions.clear();
                    adapter.activity.selectedRegions.addAll(models);
                }
            }
            // This runs even for an empty response, which leaves the list empty; a failed response
            // changes nothing.
            adapter.setData(adapter.activity.allRegions);
        }
    }
}
