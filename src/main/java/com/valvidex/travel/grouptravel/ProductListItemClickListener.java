/*
 * Opens the group travel detail screen for the product at the tapped position. The list must be
 * the same one the adapter shows, or a position can point at another product or past the end.
 */
package com.valvidex.travel.grouptravel;

import android.view.View;
import android.widget.AdapterView;

import com.valvidex.travel.network.bean.ProductItemBean;

import java.util.List;

class ProductListItemClickListener implements AdapterView.OnItemClickListener {
    final ProductListCallback parent;
    final List list;

    ProductListItemClickListener(ProductListCallback parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GroupTravelInfoActivity.start(this.parent.fragment.getActivity(), ((ProductItemBean) list.get(position)).getId());

    }
}
