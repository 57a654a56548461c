/*
 * Drives the group travel product list in the list fragment. A refresh fetches page 1 and a load
 * more fetches the requested page, both through the fragment. Each response goes to a callback
 * that either replaces or appends rows. onBindItem fills one row from a product and wires a tap on
 * the row to the detail screen.
 */
package com.valvidex.travel.grouptravel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.ProductItemBean;

class GroupTravelListAdapter extends BaseListAdapter<ProductItemBean> {
    final GroupTravelListFragment fragment;

    GroupTravelListAdapter(GroupTravelListFragment fragment, Context context, int layoutId, View header) {
        super(context, layoutId, header);
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Refresh calls the fragment's loadData and then restarts paging at page 1; the refresh
        // callback replaces every row with that page.
        fragment.loadData();
        fragment.executeWithCallback(NetworkApi.getProductList(4, 1), new GroupTravelRefreshCallback(this));
    }

    @Override
    public void onLoadMore(int page) {
        fragment.executeWithCallback(NetworkApi.getProductList(4, page), new GroupTravelLoadMoreCallback(this));
    }

    @Override
    public void onBindItem(ViewHolder holder, ProductItemBean model, int position) {

        RelativeLayout rl_root = holder.getView(R.id.rl_root);

        TextView title = holder.getView(R.id.group_travel_title);

        TextView tv_trave_like = holder.getView(R.id.tv_group_trave_like);


        TextView summary = holder.getView(R.id.group_travel_context);
        ImageView imageView = holder.getView(R.id.group_travel_imageView);

        title.setText(model.getName());
        summary.setText(model.getSummary());
        // The like count is shown with a fixed suffix, so 12 becomes "12 人想去".
        tv_trave_like.setText(model.getLike_count() + " 人想去");
        rl_root.setOnClickListener(new ProductItemClickListener(this, model));

        title.setText(model.getName());
        summary.setText(model.getSummary());
        // A null cover becomes an empty string before loading, and the group travel default
        // drawable is passed along for the image.
        String cover_image = model.getCover_image() != null ? model.getCover_image() : "";

        ImageLoader.loadImage(imageView, cover_image, R.drawable.group_travel_default, 2);

    }
}
