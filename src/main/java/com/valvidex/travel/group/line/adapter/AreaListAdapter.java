/*
 * Shows a list of regions, one row per region with its name and a delete icon. The list is held by
 * reference. setRegions and removeLast redraw the rows after changing it, and
 * DeleteAreaClickListener edits the same regions field directly and then calls
 * notifyDataSetChanged.
 */
package com.valvidex.travel.group.line.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.network.bean.line.ResourceRegionItem;

import java.util.List;

public class AreaListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<ResourceRegionItem> regions;

    public AreaListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public List<ResourceRegionItem> getRegions() {
        return regions;
    }

    public void setRegions(List<ResourceRegionItem> regions) {
        this.regions = regions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return regions == null ? 0 : regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.diy_area_list_item, null);
        }

        TextView title = (TextView) convertView.findViewById(R.id.area_name);
        ImageView delete = (ImageView) convertView.findViewById(R.id.btn_delete_area);
        // A new listener is set on every bind because a recycled row would otherwise keep a
        // listener holding the position it was first shown at.
        delete.setOnClickListener(new DeleteAreaClickListener(this, position));

        title.setText(regions.get(position).getName());
        return convertView;
    }

    public void removeLast() {
        // Expects a non-empty list and drops its final element, e.g. with three regions the one at
        // index 2.
        regions.remove(regions.size() - 1);
        notifyDataSetChanged();
    }
}
