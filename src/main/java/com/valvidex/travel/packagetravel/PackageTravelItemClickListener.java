/*
 * Click handler for one package-travel list row: it opens PackageTravelInfoActivity for that row's
 * product id, using the activity that hosts the adapter's fragment.
 */
package com.valvidex.travel.packagetravel;

import android.view.View;

import com.valvidex.travel.network.bean.ProductItemBean;

class PackageTravelItemClickListener implements View.OnClickListener {
    final PackageTravelListAdapter adapter;
    final ProductItemBean bean;

    PackageTravelItemClickListener(PackageTravelListAdapter adapter, ProductItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        PackageTravelInfoActivity.start(this.adapter.fragment.getActivity(), this.bean.getId());
    }
}
