/*
 * List adapter that shows each group as a cover image and a name, and carries the details of one
 * route so that tapping a group can share that route to it. The route fields are package-visible,
 * and ShareGroupClickListener, ShareResultCallback and PushToChatDialogListener read them through
 * their parent references. Nothing here changes them after construction.
 */
package com.valvidex.travel.group.share;

import android.content.Context;
import android.widget.TextView;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.view.RoundedImageView;

public class ShareGroupAdapter extends BaseListAdapter<Group> {

    /**
     * Must be an Activity, because ShareResultCallback casts it to finish the screen after a
     * successful share.
     */
    Context context;
    int routeId;
    String title;
    String summary;
    String iconUrl;
    int playCount;
    int touristSightCount;

    public ShareGroupAdapter(Context context, int resId, int routeId, String title, String summary, String iconUrl, int playCount, int touristSightCount) {
        super(context, resId);
        this.context = context;
        this.routeId = routeId;
        this.title = title;
        this.summary = summary;
        this.iconUrl = iconUrl;
        this.playCount = playCount;
        this.touristSightCount = touristSightCount;
    }

    /**
     * Empty: the data is set once from ShareToGroupActivity.onResult, and that screen disables
     * both pull directions.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore(int page) {

    }

    @Override
    public void onBindItem(ViewHolder holder, Group bean, int position) {
        RoundedImageView coverImage = holder.getView(R.id.iv_group_cover);
        TextView nameView = holder.getView(R.id.tv_group_name);
        ImageLoader.loadImage(coverImage, bean.getCover(), 0);
        nameView.setText(bean.getName());
        // A new listener is made on each bind and holds the bound group, so a recycled row always
        // shares to the group it currently shows.
        holder.getItemView().setOnClickListener(new ShareGroupClickListener(this, bean));
    }
}
