/*
 * Shows the detail screen product's number and id in a toast on long press. It returns false, so
 * the long click is not reported as consumed.
 */
package com.valvidex.travel.packagetravel;

import android.view.View;

import com.valvidex.travel.tools.MsgToast;

class PackageTravelLongClickListener implements View.OnLongClickListener {
    final PackageTravelInfoActivity activity;

    PackageTravelLongClickListener(PackageTravelInfoActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View view) {
        MsgToast.getInstance().showToast((new StringBuilder("产品编号:")).append(activity.product.getProduct_number()).append("\n产品ID:").append(activity.product.getId()).toString());
        return false;
    }
}
