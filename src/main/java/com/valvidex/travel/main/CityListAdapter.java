/*
 * Fills the list on the city-change screen. onRefresh asks NetworkApi for the product regions
 * through the activity, so the call is cancelled with that screen. A successful response replaces
 * the list data, and a failed one tells the refresh layout the load failed. Each row carries its
 * item as the view tag, which onClick reads back to store the new current city in the app-wide
 * CityStore.
 */
package com.valvidex.travel.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.holder.ViewHolder;
import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.ResultCallback;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.ProductReginItem;
import com.valvidex.travel.network.response.ApiResponse;

import java.util.List;

/**
 * Departure cities that have products. Tapping a row makes it the current city and closes the
 * screen with result 998, which tells the list fragments to reload.
 */
class CityListAdapter extends BaseListAdapter<ProductReginItem> implements ResultCallback, View.OnClickListener {

    final CityChangeActivity activity;

    CityListAdapter(CityChangeActivity activity, Context context, int itemResource) {
        super(context, itemResource);
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.executeWithCallback(NetworkApi.getProductRegions(), this);
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            // The unchecked cast assumes this call's data is a list of ProductReginItem.
            setData((List<ProductReginItem>) response.getData());
        } else {
            activity.refreshLayout.loadFailed();
        }
    }

    @Override
    public void onBindItem(ViewHolder holder, ProductReginItem item, int position) {
        // Icons exist for the first cities only (广州, 深圳); later rows show none.
        ImageView iconView = holder.getView(R.id.iv_city_icon);
        // An id of 0 clears any icon left over from a recycled row, e.g. with two icons, position
        // 2 gets 0.
        iconView.setImageResource(position < activity.cityIcons.length ? activity.cityIcons[position] : 0);
        TextView nameView = holder.getView(R.id.tv_city_name);
        nameView.setText(item.getName());
        // The item is stored on the row view, so one shared click listener can tell the rows
        // apart.
        holder.getItemView().setTag(item);
        holder.getItemView().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ProductReginItem item = (ProductReginItem) v.getTag();
        // Both name and code are set, so the stored city's name and code stay a matching pair.
        App.getInstance().getCurrentCity().setCityName(item.getName());
        App.getInstance().getCurrentCity().setCityCode(item.getId());
        activity.setResult(998);
        activity.finish();
        // The exit animation is overridden straight after finish, which is when Android reads it.
        activity.overridePendingTransition(R.anim.activity_nothing, R.anim.activity_out_to_buttom);
    }
}
