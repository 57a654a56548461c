/*
 * Adapter for the paged POI list. It fetches pages through the fragment and marks rows whose ids
 * are already in the fragment's chosen list. It sets up each row's options strip, add or cut icon
 * and height. The fragment's resourceItems decides the mode: when it is non-null, picks go into
 * that list, and when it is null, a pick ends the screen with a result. Expansion state lives in
 * the public fields below and is changed by the row click listener.
 */
package com.valvidex.travel.group.line;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.RefreshLayoutView;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.resource.ResourceItem;
import com.valvidex.travel.tools.DensityUtil;
import com.valvidex.travel.view.PoiLinearLayout;

import java.util.List;

class PoiListAdapter extends BaseListAdapter<ResourceItem> {

    /**
     * -1 means no row is expanded. Otherwise it is the adapter position of the one expanded row.
     */
    public int expandedPosition = -1;
    /**
     * The layout animated open for expandedPosition, kept so it can be collapsed when another row
     * expands.
     */
    public View expandedView = null;
    /**
     * Holds the most recent height animation. Each call to animateHeight replaces it.
     */
    public com.nineoldandroids.animation.ObjectAnimator animator;
    
    final PoiListFragment fragment;

    PoiListAdapter(PoiListFragment fragment, Context context, int itemResource) {
        super(context, itemResource);
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh() {
        // A refresh always requests page 1 and replaces the data through the first-page callback.
        fragment.executeWithCallback(NetworkApi.getResourcePage(fragment.categoryId, fragment.codes, 1),
                new PoiFirstPageCallback(this));
    }

    @Override
    public void onLoadMore(int page) {
        fragment.executeWithCallback(NetworkApi.getResourcePage(fragment.categoryId, fragment.codes, page),
                new PoiNextPageCallback(this));
    }

    @Override
    public void setData(List<ResourceItem> data) {
        // Marking happens before the base adapter stores the rows, so the first bind already sees
        // the picked flags and chosen options.
        markSelectedItems(data);
        super.setData(data);
    }

    @Override
    public void addData(List<ResourceItem> data) {
        markSelectedItems(data);
        super.addData(data);
    }

    private void markSelectedItems(List<ResourceItem> items) {
        // A null chosen list means single-pick mode, in which no row is marked.
        if (fragment.resourceItems != null) {
            for (ResourceItem chosen : fragment.resourceItems) {
                for (ResourceItem item : items) {
                    // Matching is by id, and the chosen option is copied from the entry. A chosen
                    // entry with optionsCurr 2 makes the fetched row show option 2 as selected.
                    if (chosen.getId() == item.getId()) {
                        item.setIs_hint(true);
                        item.setOptionsCurr(chosen.getOptionsCurr());
                    }
                }
            }
        }
    }

    /**
     * levelType is -1 for an item without options, or the tapped option's position.
     */
    void returnOrAddItem(ResourceItem poiItem, int levelType) {
        if (fragment.resourceItems != null) {
            poiItem.setIs_hint(true);
            // In multi-pick mode the item is flagged and added without a duplicate check. The
            // callers only reach this path for items that are not flagged yet.
            fragment.resourceItems.add(poiItem);
        } else {
            Intent intent = new Intent();
            intent.putExtra("bean", poiItem);
            intent.putExtra("type", levelType);
            // Returns the item under "bean" and the option position under "type", then closes the
            // screen.
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onBindItem(ViewHolder holder, final ResourceItem item, int position) {
        ImageView bgView = holder.getView(R.id.iv_poi_item_bg);
        TextView nameView = holder.getView(R.id.tv_poi_item_name);
        ImageButton expandBtn = holder.getView(R.id.btn_add_poi);
        RefreshLayoutView gridView = holder.getView(R.id.gv_level);
        View bottomLine = holder.getView(R.id.v_bottom);
        PoiLinearLayout poiLayout = holder.getView(R.id.ll_content);

        ImageLoader.loadImage(bgView, item.getCover_image(), 2);
        nameView.setText(item.getName());
        // A tap on the cover opens the detail screen, and a tap on the button expands or toggles
        // the item.
        bgView.setOnClickListener(new PoiAddClickListener(this, expandBtn, item));

        // Only the last row shows the bottom line. With 10 items, that is position 9.
        bottomLine.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        // A recycled row may come from an expanded one, so every row gets its own height.
        if (expandedPosition == position) {
            // Recycled rows may come from an expanded row, so every bind sets the height
            // explicitly: 200 dp for the expanded position and 160 dp for all others.
            poiLayout.setHeight(DensityUtil.dip2px(fragment.getActivity(), 200.0F));
        } else {
            poiLayout.setHeight(DensityUtil.dip2px(fragment.getActivity(), 160.0F));
        }
        // A null or empty options list makes the button a pick toggle instead of an expand
        // control.
        final boolean isExpandEnable = item.getOptions() == null || item.getOptions().isEmpty();
        //如果包含子类,显示子类
        if (!isExpandEnable) {
            // Assumes the strip's RecyclerView uses a LinearLayoutManager, and turns it horizontal
            // for the option labels.
            LinearLayoutManager manager = (LinearLayoutManager)
                    gridView.getRecyclerView().getLayoutManager();
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Each bind builds a new option adapter for this item, so labels from a recycled row
            // are not reused.
            BaseListAdapter<ResourceItem.OptionsEntity> adapter
                    = new PoiLevelAdapter(this, fragment.getActivity(),
                    R.layout.layout_poi_level_item, item);
            gridView.setAdatper(adapter);
            adapter.addData(item.getOptions());
        }
        gridView.setVisibility(isExpandEnable ? View.GONE : View.VISIBLE);
        // The cut icon shows only for a picked item with no option chosen. A picked item with
        // option 1 chosen keeps the add icon.
        expandBtn.setImageResource(item.is_hint() && item.getOptionsCurr() == -1 ?
                R.drawable.ic_poi_cut : R.drawable.ic_add_poi);
        expandBtn.setOnClickListener(new PoiExpandClickListener(this, isExpandEnable, item,
                position, expandBtn, poiLayout));
    }

    /**
     * Animates the view's "height" property from one pixel value to another over 300 ms. Each call
     * starts a new animator and does not stop earlier ones.
     */
    void animateHeight(int from, int to, View targetView) {
        animator = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(targetView,
                com.nineoldandroids.animation.PropertyValuesHolder.ofInt("height", from, to));
        animator.setDuration(300L);
        animator.addListener(new PoiExpandAnimationListener(this));
        animator.start();
    }
}
