/*
 * Drives the paged product list of the recommend line activity for one category id. A refresh
 * fetches page 1 and a load more fetches a given page, both through the activity. Each response
 * goes to a callback that replaces or appends rows and reports failures on the activity's
 * recommend list. Rows are bound like the group travel list, but with a different default image.
 */
package com.valvidex.travel.grouptravel;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.ProductItemBean;

class RecommendLineAdapter extends BaseListAdapter<ProductItemBean> {

    final RecommendLineActivity activity;
    /**
     * Fixed for each adapter and sent as the first argument of every destination query, so showing
     * another category needs a new adapter.
     */
    final int categoryId;

    RecommendLineAdapter(RecommendLineActivity activity, Context context, int layoutId, int categoryId) {
        super(context, layoutId);
        this.activity = activity;
        this.categoryId = categoryId;
    }

    @Override
    public void onRefresh() {
        // Refresh always asks for page 1, so the refresh callback's setData replaces every row.
        this.activity.executeWithCallback(NetworkApi.getProductsByDestination(this.categoryId, 4, 1), new RecommendLineRefreshCallback(this));
    }

    @Override
    public void onLoadMore(int page) {

        this.activity.executeWithCallback(NetworkApi.getProductsByDestination(this.categoryId, 4, page), new RecommendLineLoadMoreCallback(this));
    }

    @Override
    public void onBindItem(ViewHolder viewHolder, ProductItemBean productItemBean, int position) {

        RelativeLayout rl_root = viewHolder.getView(R.id.rl_root);

        TextView title = viewHolder.getView(R.id.group_travel_title);

        TextView summary = viewHolder.getView(R.id.group_travel_context);
        ImageView iv = viewHolder.getView(R.id.group_travel_imageView);
        TextView tv_group_trave_like = viewHolder.getView(R.id.tv_group_trave_like);
        // The like count gets the same fixed suffix as in the group list, so 5 shows "5 人想去".
        tv_group_trave_like.setText(productItemBean.getLike_count() + " 人想去");
        title.setText(productItemBean.getName());
        summary.setText(productItemBean.getSummary());
        rl_root.setOnClickListener(new RecommendLineItemClickListener(this, productItemBean));

        title.setText(productItemBean.getName());
        summary.setText(productItemBean.getSummary());
        String cover_image = productItemBean.getCover_image() != null ? productItemBean.getCover_image() : "";

        ImageLoader.loadImage(iv, cover_image, R.drawable.package_tour_default, 2);

    }
}
