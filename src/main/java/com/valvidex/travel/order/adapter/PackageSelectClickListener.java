/*
 * Handles a tap on a package row's radio button: it stores the bound position as the adapter's
 * selection, which redraws the list, then calls the adapter's listener if one is set.
 */
package com.valvidex.travel.order.adapter;

import android.view.View;

class PackageSelectClickListener implements View.OnClickListener {
    final PackageSkuAdapter adapter;
    final int position;

    PackageSelectClickListener(PackageSkuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.setSelectedPosition(this.position);
        if (adapter.listener != null) {
            adapter.listener.onSkuSelected(position);
        }
    }
}
