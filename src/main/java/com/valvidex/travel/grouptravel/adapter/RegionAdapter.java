/*
 * Binds RegionItem entries to hot-city tiles, each a title over a cover image. Rows are recycled
 * through a RegionViewHolder kept in the view tag. Every bind forces the tile height to 115 dip.
 */
package com.valvidex.travel.grouptravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.bean.RegionItem;
import com.valvidex.travel.tools.DensityUtil;
import com.valvidex.travel.view.RoundedImageView;

import java.util.List;

public class RegionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Package-visible and read directly by getCount and getView, so it must be non-null.
     */
    List<RegionItem> regions;

    public RegionAdapter(Context context, List<RegionItem> regions) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.regions = regions;
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RegionItem item = regions.get(position);
        RegionViewHolder holder = null;
        if (convertView == null) {
            holder = new RegionViewHolder();
            convertView = inflater.inflate(R.layout.fragment_group_travel_hotcity, parent, false);
            holder.name = convertView.findViewById(R.id.tv_hot_city_name);
            holder.image = convertView.findViewById(R.id.iv_hot_city_bg);
            // The tag is set only here, on first inflation; recycled rows reuse it.
            convertView.setTag(holder);
        } else {
            holder = (RegionViewHolder) convertView.getTag();
        }
        // Inflating with the parent gives the view layout params, which this line needs to be
        // non-null. The height is reset on every bind from 115 dip through DensityUtil.
        convertView.getLayoutParams().height = DensityUtil.dip2px(context, 115.0F);
        holder.name.setText(item.getTitle());
        // Unlike the other adapters in this package, no fallback drawable is passed here.
        ImageLoader.loadImage(holder.image, item.getCover_image(), 1);
        return convertView;
    }

    public final class RegionViewHolder {
        TextView name;
        RoundedImageView image;
    }
}
