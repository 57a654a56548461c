/*
 * Binds product list items into cards for the list fragment and sends paged list requests through
 * that fragment. A refresh asks for page 1 and reports through PackageListCallback; loading more
 * asks for the requested page. Each card is sized from the screen width, and tapping its poster
 * opens the product through PackageTravelItemClickListener.
 */
package com.valvidex.travel.packagetravel;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.ProductItemBean;
import com.valvidex.travel.tools.DensityUtil;
import com.valvidex.travel.view.RoundedImageView;

/**
 * Pages of products from NetworkApi.getProductList, always with 3 as the first argument.
 */
class PackageTravelListAdapter extends BaseListAdapter<ProductItemBean> {

    /**
     * Used to run requests and to read the screen width from its activity; PackageListCallback
     * also reaches the refresh layout through it.
     */
    final PackageTravelListFragment fragment;

    PackageTravelListAdapter(PackageTravelListFragment fragment, Context context,
            int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.executeWithCallback(NetworkApi.getProductList(3, 1), new PackageListCallback(this));
    }

    @Override
    public void onLoadMore(int page) {
        // Load more asks for that page; PackageTravelLoadMoreCallback handles the reply.
        fragment.executeWithCallback(NetworkApi.getProductList(3, page), new PackageTravelLoadMoreCallback(this));
    }

    @Override
    public void onBindItem(ViewHolder viewHolder, ProductItemBean mData, int position) {
        RoundedImageView poster = viewHolder.getView(R.id.squaerPoster);
        TextView priceTextView = viewHolder.getView(R.id.square_list_item_price);
        TextView titleTextView = viewHolder.getView(R.id.square_list_item_title);
        TextView summaryTextView = viewHolder.getView(R.id.square_list_item_summary);
        FrameLayout rootLayout = (FrameLayout) viewHolder.getView(R.id.fl_root).getRootView();
        // Card height is the screen width divided by 2.6 and truncated, so a 1080 px wide screen
        // gives 415 px.
        int ActualHeight = (int) (DensityUtil.getScreenWidth(fragment.getActivity()) / 2.6);
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ActualHeight);
        // The first card gets a 20 px top margin, the last a 10 px top and 20 px bottom margin,
        // and all others a 10 px top margin. A single-item list takes only the first branch.
        if (position == 0) {
            linearParams.setMargins(0, 20, 0, 0);
        } else if (position == getData().size() - 1) {
            linearParams.setMargins(0, 10, 0, 20);
        } else {
            linearParams.setMargins(0, 10, 0, 0);
        }
        rootLayout.setLayoutParams(linearParams);

        // A missing cover URL is passed as an empty string, with the default trip image as the
        // placeholder.
        ImageLoader.loadImage(poster, mData.getCover_image() != null ? mData.getCover_image() : "",
                R.drawable.ic_p_trip_default, 2);

        poster.setOnClickListener(new PackageTravelItemClickListener(this, mData));

        priceTextView.setText(mData.getMin_price());
        titleTextView.setText(mData.getName());
        summaryTextView.setText(mData.getSummary());
    }
}
