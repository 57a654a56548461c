/*
 * Binds want-to-go resources: name, cover image, wish count and a like button whose icon shows
 * whether the user has wished for the resource. The like button toggles through
 * WishToggleListener, which flips the flag and icon at once and lets WishToggleCallback undo that
 * on failure. Tapping the row opens the resource's detail screen.
 */
package com.valvidex.travel.group.info.adapter;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.bean.WantResourceBean;

public class WantResourceAdapter extends BaseListAdapter<WantResourceBean> {
    Context context;
    String groupId;

    public WantResourceAdapter(String groupId, Context context, int itemLayoutID) {
        super(context, itemLayoutID);
        this.groupId = groupId;
        this.context = context;
    }

    /**
     * Left empty, so a refresh from the list triggers no reload in this adapter.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore(int page) {
    }

    @Override
    public void onBindItem(ViewHolder holder, WantResourceBean item, int position) {
        ImageView ivBg = holder.getView(R.id.iv_poi_item_bg);
        TextView tvName = holder.getView(R.id.tv_poi_item_name);
        ImageButton likeButton = holder.getView(R.id.btn_like);
        TextView likeCount = holder.getView(R.id.tv_poi_like_count);
        tvName.setText(item.getResource_name());
        if (item.isI_wished()) {
            likeButton.setImageResource(R.drawable.icon_like_red);
        } else {
            likeButton.setImageResource(R.drawable.icon_like_null);
        }
        // A wish count of 3 shows as "3人想去".
        likeCount.setText(item.getWish_count() + "人想去");
        ImageLoader.loadImage(ivBg, item.getResource_cover_image(), 2);
        // The listener gets the button itself, so it and its callback can swap the icon without a
        // rebind.
        likeButton.setOnClickListener(new WishToggleListener(this, item, likeButton));
        holder.getItemView().setOnClickListener(new ResourceClickListener(this, item));
    }
}
