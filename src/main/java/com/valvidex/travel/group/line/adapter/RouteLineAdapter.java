/*
 * Shows a multi-day route as one flat list. Each row is a stop with its category icon, first photo
 * and description, and the first row of each day also shows a day header. The constructor flattens
 * the days into items and records in dayOffsets the row where each day starts. getView then looks
 * up a row's position in those offsets to decide whether to show and fill the header. Tapping a
 * photo or a description opens another screen through PhotoClickListener or PoiClickListener.
 */
package com.valvidex.travel.group.line.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.AppConstants;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.bean.line.DiyLineDetail;
import com.valvidex.travel.tools.NumberToChinese;

import java.util.ArrayList;
import java.util.List;

public class RouteLineAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<DiyLineDetail.RouteEntity.DetailEntity.ItemsEntity> items = new ArrayList<DiyLineDetail.RouteEntity.DetailEntity.ItemsEntity>();
    private DiyLineDetail.RouteEntity route;
    private final SparseBooleanArray expandedFlags;
    // list position at which each day starts
    private List<Integer> dayOffsets = new ArrayList<Integer>();
    private List<DiyLineDetail.RouteEntity.DetailEntity> details;
    Context context;

    public RouteLineAdapter(Context context, DiyLineDetail.RouteEntity route) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.route = route;
        expandedFlags = new SparseBooleanArray();
        // 顺序需要注意
        dayOffsets.add(0);
        if (this.route != null) {
            details = this.route.getDetail();
            final int detailSize = details.size();
            for (int i = 0; i < detailSize; i++) {
                List<DiyLineDetail.RouteEntity.DetailEntity.ItemsEntity> list = details.get(i).getItems();
                items.addAll(list);
                int rowCount = list.size();
                // An empty day gets one blank entry so it still owns a row. Without it two days
                // would share an offset, indexOf below would find only the first, and the second
                // day's header would be lost.
                if (list.isEmpty()) {
                    items.add(new DiyLineDetail.RouteEntity.DetailEntity.ItemsEntity());
                    rowCount++;
                }
                // Example: days with 2, 0 and 3 stops give 2 + 1 blank + 3 = 6 rows and dayOffsets
                // [0, 2, 3, 6]. The last value equals getCount(), so it never matches a row.
                dayOffsets.add(dayOffsets.get(i) + rowCount);
            }
        }
    }

    /**
     * view holder
     */
    static class ViewHolder {
        private TextView titleView;
        private TextView itemTitleView;
        private TextView descriptionView;
        private ImageView posterView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.router_line_item_schedule, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.route_line_item_title);
            holder.itemTitleView = (TextView) convertView.findViewById(R.id.route_line_item_items_title);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.expandable_text);
            holder.posterView = (ImageView) convertView.findViewById(R.id.route_line_item_poster);
            convertView.setTag(holder);
        }

        DiyLineDetail.RouteEntity.DetailEntity.ItemsEntity item = items.get(position);
        // A blank entry from an empty day has no name, so its row shows the no-plan text instead.
        holder.itemTitleView.setText(TextUtils.isEmpty(item.getName()) ? "当天暂无行程安排" : item.getName());
        // The category id is used directly as an index into CATEGORY_ICONS, so every item's id
        // must be a valid index of that array.
        Drawable drawable = context.getResources().getDrawable(AppConstants.GenderFormatter.CATEGORY_ICONS[item.getCategory_id()]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.itemTitleView.setCompoundDrawables(drawable, null, null, null);
        // Listeners are set again on every bind so that a recycled row never opens the previous
        // item's photos or details.
        holder.posterView.setOnClickListener(new PhotoClickListener(this, item));
        boolean hasImage = (item.getImages() != null && !item.getImages().isEmpty());
        // With no images an empty URL is passed and the poster is then set to GONE.
        ImageLoader.loadImage(holder.posterView, hasImage ? item.getImages().get(0) : "", R.drawable.group_travel_default, 1);
        holder.posterView.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (item.getDescription() != null) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText("    " + item.getDescription());
            holder.descriptionView.setOnClickListener(new PoiClickListener(this, item));
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        // Offsets only increase, so indexOf gives the day's index in details. For example, with
        // offsets [0, 2, 3, 6], row 3 maps to index 2, the third day.
        if (dayOffsets.contains(position)) {
            int index = dayOffsets.indexOf(position);
            DiyLineDetail.RouteEntity.DetailEntity detail = details.get(index);
            holder.titleView.setText("第" + NumberToChinese.toChineseNumber(Integer.valueOf(detail.getDay())) + "天");
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        return convertView;
    }

}
