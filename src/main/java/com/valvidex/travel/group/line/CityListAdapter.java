/*
 * Lists regions on the destination screen. On refresh it fetches them through the activity, and
 * RegionsCallback hands them back. Each row shows a check mark when its region is in the
 * activity's selectedRegions. Level-2 regions also get a section header, so one flat list reads as
 * grouped. Each bind builds a new CityClickListener that carries that row's current selected
 * state.
 */
package com.valvidex.travel.group.line;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.line.ResourceRegionItem;

class CityListAdapter extends BaseListAdapter<ResourceRegionItem> {

    final SelectDestinationActivity activity;

    CityListAdapter(SelectDestinationActivity activity, Context context, int itemResource) {
        super(context, itemResource);
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Runs the region request through the activity; RegionsCallback fills allRegions and
        // passes it back with setData.
        activity.executeWithCallback(NetworkApi.getResourceRegions(), new RegionsCallback(this));
    }

    /**
     * Left empty because the whole region list arrives in one response.
     */
    @Override
    public void onLoadMore(int page) {

    }

    @Override
    public void onBindItem(ViewHolder holder, ResourceRegionItem item, int position) {
        TextView sectionTitleView = holder.getView(R.id.section_title);
        View sectionTitleDivier = holder.getView(R.id.view_section_title);
        TextView nameView = holder.getView(R.id.city_name);
        ImageView checkView = holder.getView(R.id.city_checkbox);
        RelativeLayout layout = holder.getView(R.id.rl_content);

        // RegionsCallback replaces the pre-selected entries with the matching objects from
        // allRegions, so this check finds them.
        boolean isSelected = activity.selectedRegions.contains(item);
        checkView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        // A level-2 row heads its section: the header shows the plain name, and the row itself
        // shows the name after a fixed prefix.
        if (item.getLevel() == 2) {
            sectionTitleView.setVisibility(View.VISIBLE);
            sectionTitleDivier.setVisibility(View.VISIBLE);
            sectionTitleView.setText(item.getName());
            nameView.setText("全部".concat(item.getName()));
        } else {
            sectionTitleView.setVisibility(View.GONE);
            sectionTitleDivier.setVisibility(View.GONE);
            nameView.setText(item.getName());
        }
        // The selected state is captured at bind time. notifyDataSetChanged after a click rebinds the row
        // with a fresh listener.
        layout.setOnClickListener(new CityClickListener(this, isSelected, item));
    }
}
