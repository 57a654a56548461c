/*
 * Binds search results to rows that show each group's cover and name, and gives every row a
 * listener that opens that group's info screen. Refresh and load-more do nothing, in line with
 * SearchGroupActivity turning both off for the list.
 */
package com.valvidex.travel.group.search.adapter;

import android.content.Context;
import android.widget.TextView;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.view.RoundedImageView;

/**
 * @Description 搜索列表适配器
 */
public class GroupSearchAdapter extends BaseListAdapter<Group>
{
    final Context context;

    public GroupSearchAdapter(Context context, int layoutId)
    {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    public void onRefresh()
    {

    }

    @Override
    public void onLoadMore(int page)
    {

    }

    @Override
    public void onBindItem(ViewHolder holder, Group group, int position)
    {
        RoundedImageView cover = holder.getView(R.id.iv_group_cover);
        TextView name = holder.getView(R.id.tv_group_name);
        ImageLoader.loadImage(cover, group.getCover(), 0);
        name.setText(group.getName());
        // A new listener is set on every bind, so a recycled row always opens the group it now
        // shows.
        holder.getItemView().setOnClickListener(new GroupClickListener(this, group));
    }
}
