/*
 * Makes a tap anywhere on a package row act like a tap on that row's radio button, by calling
 * performClick on the holder's button.
 */
package com.valvidex.travel.order.adapter;

import android.view.View;

class PackageItemClickListener implements View.OnClickListener {
    final PackageSkuAdapter adapter;
    final PackageSkuAdapter.SkuViewHolder holder;

    PackageItemClickListener(PackageSkuAdapter adapter, PackageSkuAdapter.SkuViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
         holder.radioButton.performClick();
    }
}
