/*
 * Shows a tour's route as one flat list. The constructor concatenates every day's items into items
 * and records in offsets where each day starts. getView binds each item's title, category icon,
 * first image and description, and shows a day heading only on rows whose position is a day's
 * start offset. Poster and description clicks go to PhotoClickListener and PoiClickListener, which
 * read this adapter's context.
 */
package com.valvidex.travel.grouptravel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.AppConstants;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.bean.produt.ProdutDetailBean;
import com.valvidex.travel.tools.NumberToChinese;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线详情
 */
public class RouteAdapter extends BaseAdapter {

    // 最终数据
    private List<ProdutDetailBean.TourEntity.RouteEntity.ItemsEntity> items = new ArrayList<>();

    // 每天第一项在列表中的位置
    private List<Integer> offsets = new ArrayList<>();
    private LayoutInflater inflater;

    private ProdutDetailBean.TourEntity tour;
    private List<ProdutDetailBean.TourEntity.RouteEntity> routes;
    Context context;

    /**
     * With days of 3, 0 and 2 items, items holds 5 entries and offsets becomes [0, 3, 3, 5]: one
     * start per day plus a trailing total.
     */
    public RouteAdapter(Context context, ProdutDetailBean.TourEntity tour) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.tour = tour;
        offsets.add(0);
        // A null tour leaves items empty and routes null. getCount then returns 0, so getView
        // never reads routes.
        if(tour!=null){
            routes = tour.getRoute();
            int routesNumber = routes.size();
            for (int i=0; i<routesNumber; i++) {
                // When a tour is given, getRoute and each day's getItems must be non-null, because
                // size and addAll use them.
                List<ProdutDetailBean.TourEntity.RouteEntity.ItemsEntity> dayItems = routes.get(i).getItems();
                items.addAll(dayItems);
                offsets.add(offsets.get(i) + dayItems.size());
            }
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the item object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RouteViewHolder holder = null;
        if (convertView != null) {
            holder = (RouteViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.router_line_item_schedule, parent, false);
            holder = new RouteViewHolder();
            holder.title = convertView.findViewById(R.id.route_line_item_title);
            holder.itemsTitle = convertView.findViewById(R.id.route_line_item_items_title);
            holder.description = convertView.findViewById(R.id.expandable_text);
            holder.poster = convertView.findViewById(R.id.route_line_item_poster);
            convertView.setTag(holder);
        }


        final ProdutDetailBean.TourEntity.RouteEntity.ItemsEntity item = items.get(position);
        holder.itemsTitle.setText(item.getTitle());

        // The item type is used directly as an index into GenderFormatter.CATEGORY_ICONS, so a type
        // outside that array throws.
        Drawable drawable = context.getResources().getDrawable(AppConstants.GenderFormatter.CATEGORY_ICONS[item.getType()]);
        // setCompoundDrawables draws with the drawable's bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.itemsTitle.setCompoundDrawables(drawable, null, null, null);

        // A new listener is attached on every bind, so a recycled row opens the item it now shows.
        holder.poster.setOnClickListener(new PhotoClickListener(this, item));
        boolean hasImage = item.getImages() != null && !item.getImages().isEmpty();
        // Only the first image is shown. With no images, an empty URL is passed and the poster is
        // hidden below.
        ImageLoader.loadImage(holder.poster, hasImage ? item.getImages().get(0) : "", R.drawable.group_travel_default, 1);
        holder.poster.setVisibility(hasImage ? View.VISIBLE : View.GONE);

        // 简介栏目 扩展功能
        if(item.getDescription()!=null){
            // Only a null description hides the view; an empty string still shows, holding just
            // the four-space indent.
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText("    " + item.getDescription());
            holder.description.setOnClickListener(new PoiClickListener(this, item));
        } else {
            holder.description.setVisibility(View.GONE);
        }

        // 每天的第一项显示当天标题
        if (offsets.contains(position)) {
            // An empty day shares its offset with the next day, so the last day starting here is
            // the one this item belongs to.
            int day = offsets.lastIndexOf(position);
            // With offsets [0, 3, 3, 5], position 3 gives day index 2. The trailing total equals
            // items.size(), which is never a valid position, so the index stays below
            // routes.size().
            ProdutDetailBean.TourEntity.RouteEntity route = routes.get(day);
            // The heading is built from route.getDay() converted by NumberToChinese plus the
            // subject; it is not derived from the list index.
            holder.title.setText("第"+ NumberToChinese.toChineseNumber(route.getDay()) + "天：" + route.getSubject());
            holder.title.setVisibility(View.VISIBLE);
        } else {
            // The heading is hidden explicitly, so a recycled row that used to start a day loses
            // it.
            holder.title.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 设置控件防止重复加载
     */
    static class RouteViewHolder {
        private TextView title;                     // 画板标题（第几日）
        private TextView itemsTitle;                // POI名称
        private TextView description;               // 扩展简介
        private ImageView poster;                   // 图片
    }

}
