/*
 * Picks or clears one option of a POI. In multi-pick mode, when the fragment has a chosen list, it
 * toggles the option on the item and keeps at most one entry per id in that list. Otherwise it
 * returns the item with this option's position as the result and finishes the screen.
 */
package com.valvidex.travel.group.line;

import android.view.View;
import android.widget.TextView;

import com.valvidex.travel.network.bean.resource.ResourceItem;

class PoiLevelClickListener implements View.OnClickListener {

    final PoiLevelAdapter levelAdapter;
    final int position;
    final TextView textView;
    final boolean isSelected;

    PoiLevelClickListener(PoiLevelAdapter levelAdapter, int position, TextView textView,
                          boolean isSelected) {
        this.levelAdapter = levelAdapter;
        this.position = position;
        this.textView = textView;
        this.isSelected = isSelected;
    }

    @Override
    public void onClick(View v) {
        if (levelAdapter.adapter.fragment.resourceItems != null) {
            textView.setSelected(!isSelected);
            // Clears the current option first, so tapping a second option of the same item
            // switches the choice instead of adding a second one.
            levelAdapter.item.setOptionsCurr(-1);
            // The item stays marked picked only while one of its options is chosen.
            levelAdapter.item.setIs_hint(!isSelected);
            // Removes any earlier entry for this item, so the list never holds the same id twice
            // after an add.
            for (ResourceItem chosen : levelAdapter.adapter.fragment.resourceItems) {
                if (chosen.getId() == levelAdapter.item.getId()) {
                    levelAdapter.adapter.fragment.resourceItems.remove(chosen);
                    break;
                }
            }
            // Example: tapping option 1 while option 0 is chosen removes the entry, sets
            // optionsCurr to 1 and adds the item back. Tapping the chosen option again leaves the
            // item removed and optionsCurr at -1.
            if (!isSelected) {
                levelAdapter.item.setOptionsCurr(position);
                levelAdapter.adapter.fragment.resourceItems.add(levelAdapter.item);
            }
            // Rebinds every label so the new selection and the listeners' captured states match
            // the item.
            levelAdapter.notifyDataSetChanged();
        } else {
            levelAdapter.adapter.returnOrAddItem(levelAdapter.item, position);
        }
    }
}
