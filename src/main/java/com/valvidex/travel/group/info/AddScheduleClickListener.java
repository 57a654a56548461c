/*
 * Turns the comma-separated destination codes held by the want-to-go screen into region items,
 * then opens the add-schedule screen with them when the view is tapped.
 */
package com.valvidex.travel.group.info;

import android.view.View;

import com.valvidex.travel.group.line.AddScheduleItemActivity;
import com.valvidex.travel.network.bean.line.ResourceRegionItem;

import java.util.ArrayList;

class AddScheduleClickListener implements View.OnClickListener {
    final WantToGoActivity activity;

    AddScheduleClickListener(WantToGoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ResourceRegionItem> list = new ArrayList<>();
        // Each comma-separated piece becomes one region code, so "a,b,c" gives three items. A null
        // destinationCodes throws here.
        for (String code : this.activity.destinationCodes.split(",")) {
            ResourceRegionItem regionItem = new ResourceRegionItem();
            regionItem.setCode(code);
            list.add(regionItem);
        }
        // The list is handed over only after every code has been wrapped, in the order the codes
        // appear in the string.
        AddScheduleItemActivity.start(this.activity, list);
    }
}
