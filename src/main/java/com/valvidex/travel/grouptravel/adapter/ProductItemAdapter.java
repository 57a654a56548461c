/*
 * Binds a list of ProductItemBean to group-travel list rows, each showing a name, summary, like
 * count and cover image. getView inflates a row only when no recycled view is supplied. It caches
 * the row's child views in a ViewHolder stored as the view tag, so later binds skip findViewById.
 */
package com.valvidex.travel.grouptravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.bean.ProductItemBean;

import java.util.List;

/**
 * 自定义适配器.
 */
public class ProductItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Used as given: getCount and getView read this list directly, so it must be non-null and
     * positions must stay within its size.
     */
    private List<ProductItemBean> items;
    private Context context;

    public ProductItemAdapter(Context context, List<ProductItemBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.group_travel_item, parent, false);
            holder.title = convertView.findViewById(R.id.group_travel_title);
            holder.summary = convertView.findViewById(R.id.group_travel_context);
            holder.poster = convertView.findViewById(R.id.group_travel_imageView);
            holder.likeCount = convertView.findViewById(R.id.tv_group_trave_like);
        } else {
            // A recycled row carries the holder that setTag stored during the bind that created
            // it.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(items.get(position).getName());
        holder.summary.setText(items.get(position).getSummary());
        // The like count gets a fixed suffix; for example, 12 becomes "12 人想去".
        holder.likeCount.setText(items.get(position).getLike_count() + " 人想去");
        // The tag is set after binding on every call, so a newly inflated row has its holder
        // before it can be recycled.
        convertView.setTag(holder);
        // A null cover URL becomes an empty string, so the loader always gets non-null text, with
        // group_travel_default passed as the fallback drawable.
        String imageUrl = items.get(position).getCover_image() != null ? items.get(position).getCover_image() : "";
        ImageLoader.loadImage(holder.poster, imageUrl, R.drawable.group_travel_default, 2);
        return convertView;
    }

    /**
     * 设置控件防止重复加载
     */
    private final class ViewHolder {
        private TextView title;                     // 标题
        private TextView summary;                   // 简介
        private ImageView poster;                   // 图片
        private TextView likeCount;                 // 人想去计数
    }
}
