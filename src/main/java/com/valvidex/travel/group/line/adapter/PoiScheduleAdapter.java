/*
 * Lists the stops chosen for a schedule, each row showing the stop's name and a type label built
 * from its category id. The adapter keeps the list it is given and edits it in place through
 * removeItem and addItem, so the caller's list changes with it, and each edit redraws the rows.
 * Rows reuse their child views through a ViewHolder stored as the view's tag.
 */
package com.valvidex.travel.group.line.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.network.bean.resource.ResourceItem;

import java.util.List;

/**
 * poi_旅程adapter
 */
public class PoiScheduleAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ResourceItem> items;

    public PoiScheduleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<ResourceItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // position must be from 0 to getCount() - 1, and every later row shifts up by one.
        items.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(ResourceItem item, int position) {
        // position may range from 0 to getCount(). The item goes before whatever held that index,
        // or at the end when position equals the size.
        items.add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.diy_schedule_list_item, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_poi_name);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_poi_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ResourceItem item = items.get(position);
        holder.nameView.setText(item.getName());
        // An optionsCurr of -1 means no option was picked and gives empty text. Otherwise the
        // picked option's name is wrapped in parentheses, e.g. optionsCurr 1 whose option is named
        // Twin gives (Twin).
        String option = item.getOptionsCurr() == -1 ? "" : "(".concat(item.getOptions().get(item.getOptionsCurr()).getName()).concat(")");
        // Only categories 3 and 4 append the option text. Categories 1 and 2 show the bare label.
        if (item.getCategory_id() == 1) {
            holder.typeView.setText("景点");
        } else if (item.getCategory_id() == 2) {
            holder.typeView.setText("娱乐");
        } else if (item.getCategory_id() == 3) {
            holder.typeView.setText("住宿".concat(option));
        } else if (item.getCategory_id() == 4) {
            holder.typeView.setText("餐饮".concat(option));
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView nameView;
        TextView typeView;
    }
}
