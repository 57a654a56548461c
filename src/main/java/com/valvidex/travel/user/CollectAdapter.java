/*
 * Lists the user's saved collections. A refresh loads page 1 and replaces the list through
 * CollectListCallback, and a load-more appends the given page through CollectRefreshCallback. Each
 * bound row shows its title, summary, cover and category badge, wires its delete and open
 * listeners, and starts a slide on its content area. The activity's manageMode sets the delete
 * icon's visibility and its editable flag sets the slide direction; both are read at bind time, so
 * a change shows only after rows are rebound.
 */
package com.valvidex.travel.user;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.CollectBean;
import com.valvidex.travel.view.RoundedImageView;

class CollectAdapter extends BaseListAdapter<CollectBean> {

    final CollectActivity activity;

    /**
     * Distance the content area slides: the end of the animation when editable, and its start
     * otherwise.
     */
    final int slideOffset;

    CollectAdapter(CollectActivity activity, Context context, int layoutResId, int slideOffset) {
        super(context, layoutResId);
        this.activity = activity;
        this.slideOffset = slideOffset;
    }

    @Override
    public void onRefresh() {
        // Reloading the list leaves manage mode
        if (activity.manageMode)
            activity.toggleManage();

        activity.executeWithCallback(NetworkApi.getCollections(1), new CollectListCallback(this));
    }

    @Override
    public void onLoadMore(int page) {
        activity.executeWithCallback(NetworkApi.getCollections(page), new CollectRefreshCallback(this));
    }

    @Override
    public void onBindItem(ViewHolder holder, CollectBean item, final int position) {
        FrameLayout fl_root = holder.getView(R.id.fl_root);
        RoundedImageView img_coll = holder.getView(R.id.img_coll);
        TextView tv_coll_title = holder.getView(R.id.tv_coll_title);
        TextView tv_coll_msg = holder.getView(R.id.tv_coll_msg);
        LinearLayout ll_coll_index = holder.getView(R.id.ll_coll_index);
        FrameLayout fl_content = holder.getView(R.id.fl_content);
        ImageView img_coll_del = holder.getView(R.id.img_coll_del);

        // product_id arrives as a string and is parsed here; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        final int product_id = Integer.valueOf(item.getProduct_id());
        tv_coll_title.setText(item.getName());
        tv_coll_msg.setText(item.getSummary());

        int manageVisibility = activity.manageMode ? View.VISIBLE : View.GONE;
        img_coll_del.setVisibility(manageVisibility);

        ImageLoader.loadImage(img_coll,item.getCover_image(),R.drawable.package_tour_default, 2);

            // Category 4 (a group tour, as CollectItemClickListener opens it) gets the
            // ic_group_tours badge and every other category gets ic_tours.
            ll_coll_index.setBackgroundResource(item.getCategory_id() == 4?R.drawable.ic_group_tours:R.drawable.ic_tours);

        // position is captured at bind time, so the delete listener removes whatever index this
        // row had when it was last bound.
        img_coll_del.setOnClickListener(new CollectDeleteClickListener(this, position, product_id));
        fl_root.setOnClickListener(new CollectItemClickListener(this, item, product_id));

        // Slide the content to reveal or hide the delete button
        if (activity.editable) {
            // Editable rows slide out from rest to slideOffset to reveal the delete icon; for an
            // offset of 120 that is 0 to 120.
            float from = 0.0f;
            float to = slideOffset;

            activity.animateTranslation(from, to, fl_content);
            activity.translateAnimator.start();
        } else {
            // Non-editable rows run the reverse slide, from slideOffset back to 0, on every bind.
            float from = slideOffset;
            float to = 0.0f;

            activity.animateTranslation(from, to, fl_content);
            activity.translateAnimator.start();
        }
    }
}
