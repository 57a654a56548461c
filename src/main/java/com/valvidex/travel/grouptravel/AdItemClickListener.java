/*
 * Handles a tap on one banner ad. An ad with a URL opens that URL in the HTML screen; otherwise
 * the ad's category picks a product detail screen. The holder only supplies the fragment whose
 * activity starts the next screen.
 */
package com.valvidex.travel.grouptravel;

import android.text.TextUtils;
import android.view.View;

import com.valvidex.travel.base.HTMLActivity;
import com.valvidex.travel.network.bean.ADItem;
import com.valvidex.travel.packagetravel.PackageTravelInfoActivity;

class AdItemClickListener implements View.OnClickListener {

    final GroupTravelListFragment.BannerImageHolder holder;
    final ADItem item;


    AdItemClickListener(GroupTravelListFragment.BannerImageHolder holder, ADItem item) {

        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // A null or empty URL means the product id is used instead: category 3 opens the group
        // detail screen, 4 the package detail screen, and any other category ignores the tap.
        if (TextUtils.isEmpty(this.item.getUrl())) {
            switch (this.item.getCategory_id()){
                case 3:
                    GroupTravelInfoActivity.start(this.holder.fragment.getActivity(), this.item.getProduct_id());
                    break;
                case 4:
                    PackageTravelInfoActivity.start(this.holder.fragment.getActivity(), this.item.getProduct_id());
                    break;
            }
        } else {

            HTMLActivity.launchWithUrl(this.holder.fragment.getActivity(), 3, this.item.getUrl());
        }

    }
}
