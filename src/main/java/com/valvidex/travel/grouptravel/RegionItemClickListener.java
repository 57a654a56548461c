package com.valvidex.travel.grouptravel;

import android.view.View;
import android.widget.AdapterView;

import com.valvidex.travel.network.bean.RegionItem;

import java.util.List;

class RegionItemClickListener implements AdapterView.OnItemClickListener {

    final RegionListCallback parent;
    final List list;

    RegionItemClickListener(RegionListCallback parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The region code must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException. The position indexes the shared list.
        String region = ((RegionItem) list.get(position)).getRegion().getCode();
        RecommendLineActivity.start(this.parent.fragment.getActivity(), Integer.valueOf(region).intValue(), ((RegionItem) list.get(position)).getTitle());
    }
}
