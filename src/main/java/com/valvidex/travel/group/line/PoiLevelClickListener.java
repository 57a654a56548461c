package com.valvidex.travel.group.line;

import android.view.View;
import android.widget.TextView;

import com.valvidex.travel.network.bean.resource.ResourceItem;

class PoiLevelClickListener implements View.OnClickListener {

    final PoiLevelAdapter parentAdapter;
    final int position;
    final TextView textView;
    final boolean isSelected;

    PoiLevelClickListener(PoiLevelAdapter parentAdapter, int position, TextView textView,
                          boolean isSelected) {
        this.parentAdapter = parentAdapter;
        this.position = position;
        this.textView = textView;
        this.isSelected = isSelected;
    }

    @Override
    public void onClick(View v) {
        // Removes any chosen entry with this id, then re-adds it only if the tapped option was
        // unselected. Tapping the chosen option clears the item; tapping another switches to it.
        if (parentAdapter.adapter.fragment.resourceItems != null) {
            textView.setSelected(!isSelected);
            parentAdapter.item.setOptionsCurr(-1);
            // The item stays marked picked only while one of its options is chosen.
            parentAdapter.item.setIs_hint(!isSelected);
            for (ResourceItem j : parentAdapter.adapter.fragment.resourceItems) {
                if (j.getId() == parentAdapter.item.getId()) {
                    parentAdapter.adapter.fragment.resourceItems.remove(j);
                    // Breaking right after the removal ends the for-each before it touches the
                    // changed list.
                    break;
                }
            }
            if (!isSelected) {
                parentAdapter.item.setOptionsCurr(position);
                parentAdapter.adapter.fragment.resourceItems.add(parentAdapter.item);
            }
            // Rebinds every option so the previously selected one shows as unselected.
            parentAdapter.notifyDataSetChanged();
        } else {
            // The option position goes back as the result's level type.
            parentAdapter.adapter.returnOrAddItem(parentAdapter.item, position);
        }
    }
}
