/*
 * Handles a tap on a POI row's button, which does one of two things depending on the item. For an
 * item without options, it toggles whether the item is picked. For an item with options, it
 * expands or collapses the row between 160 dp and 200 dp. Only one row stays expanded at a time,
 * tracked by the adapter's expandedPosition and expandedView.
 */
package com.valvidex.travel.group.line;

import android.view.View;
import android.widget.ImageButton;

import com.valvidex.travel.network.bean.resource.ResourceItem;
import com.valvidex.travel.tools.DensityUtil;
import com.valvidex.travel.view.PoiLinearLayout;

class PoiExpandClickListener implements View.OnClickListener {

    final PoiListAdapter adapter;
    final boolean isExpandEnable;
    final ResourceItem item;
    final int position;
    final ImageButton expandBtn;
    final PoiLinearLayout poiLayout;

    PoiExpandClickListener(PoiListAdapter adapter, boolean isExpandEnable, ResourceItem item,
                           int position, ImageButton expandBtn, PoiLinearLayout poiLayout) {
        this.adapter = adapter;
        this.isExpandEnable = isExpandEnable;
        this.item = item;
        this.position = position;
        this.expandBtn = expandBtn;
        this.poiLayout = poiLayout;
    }

    @Override
    public void onClick(View v) {
        // isExpandEnable is true only when the item has no options, so in this case the button
        // acts as a pick toggle.
        if (isExpandEnable) {
            // Unpicking clears the flag and removes the first chosen entry with the same id, then
            // redraws the row with the add icon.
            if (item.is_hint()) {
                item.setIs_hint(false);
                for (ResourceItem chosen : adapter.fragment.resourceItems) {
                    if (chosen.getId() == item.getId()) {
                        adapter.fragment.resourceItems.remove(chosen);
                        break;
                    }
                }
                adapter.notifyItemChanged(position);
            } else {
                // The -1 marks an item with no option chosen. In single-pick mode this finishes
                // the screen instead of adding the item.
                adapter.returnOrAddItem(item, -1);
                adapter.notifyItemChanged(position);
            }
        } else {
            // Example: with row 5 expanded, tapping row 5 again shrinks it from 200 dp to 160 dp
            // and sets the position back to -1.
            if (adapter.expandedPosition == position) {//当前已展开,进行收起
                // The button spins forward to collapse and backward to expand, taking 500 ms
                // either way.
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(expandBtn, "rotation", 0.0F, 360.0F).setDuration(500L).start();
                adapter.animateHeight(DensityUtil.dip2px(adapter.fragment.getActivity(), 200.0F),
                        DensityUtil.dip2px(adapter.fragment.getActivity(), 160.0F), poiLayout);
                adapter.expandedPosition = -1;
                adapter.expandedView = null;
            } else {//未展开,点击展开
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(expandBtn, "rotation", 0.0F, -360.0F).setDuration(500L).start();
                //收起其他已展开视图
                if (adapter.expandedView != null && adapter.expandedView != poiLayout) {
                    // Example: with row 2 expanded, tapping row 5 shrinks row 2's view here and
                    // grows row 5's view below. The check above skips the collapse when the stored
                    // view is this same recycled layout, because it is about to expand.
                    adapter.animateHeight(DensityUtil.dip2px(adapter.fragment.getActivity(), 200.0F),
                            DensityUtil.dip2px(adapter.fragment.getActivity(), 160.0F), adapter.expandedView);
                }
                //展开当前view
                adapter.animateHeight(DensityUtil.dip2px(adapter.fragment.getActivity(), 160.0F),
                        DensityUtil.dip2px(adapter.fragment.getActivity(), 200.0F), poiLayout);
                // Set after both animations start, so the next tap sees this row as the expanded
                // one.
                adapter.expandedPosition = position;
                adapter.expandedView = poiLayout;
            }
        }
    }
}
