/*
 * Shows one page of resources for a category inside AddScheduleItemActivity. onCreate reads the
 * category id and codes from the arguments and takes the resource list from the host activity.
 * onActivityCreated attaches a PoiListAdapter and posts LoadPoiListRunnable to start loading. When
 * a detail screen returns RESULT_OK, addButton may be pressed for the item it returns.
 */
package com.valvidex.travel.group.line;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.RefreshLayoutView;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseFragment;
import com.valvidex.travel.network.bean.resource.ResourceItem;

import java.io.Serializable;
import java.util.List;

import roboguice.inject.InjectView;

public class PoiListFragment extends BaseFragment {

    private BaseListAdapter<ResourceItem> adapter;
    @InjectView(R.id.lv_poi)
    RefreshLayoutView listView;

    int categoryId;

    List<ResourceItem> resourceItems;

    String codes;

    /**
     * onActivityResult acts only when this is non-null.
     */
    ImageButton addButton;

    public static PoiListFragment newInstance(int cid, List<ResourceItem> items, String codes) {
        PoiListFragment fragment = new PoiListFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", cid);
        args.putSerializable("plan_id", (Serializable) items);
        args.putString("codes", codes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getInt("category_id", 0);
            // This is the host activity's live list, so the fragment must be hosted by
            // AddScheduleItemActivity, or the cast fails.
            resourceItems = ((AddScheduleItemActivity) getActivity()).getResourceItems();
            codes = getArguments().getString("codes");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_poi_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initList();
        initUnused();
    }

    private void initUnused() {

    }

    private void initList() {
        adapter = new PoiListAdapter(this, getActivity(), R.layout.layout_poi_list_item_normal);
        listView.setAdatper(adapter);
        // The 100 ms delay starts the first refresh after the adapter is attached, not inside
        // onActivityCreated itself.
        listView.postDelayed(new LoadPoiListRunnable(this), 100L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any RESULT_OK lands here, such as the one from
        // PoiInfoActivity's menu action.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (addButton != null) {
                    ResourceItem item = (ResourceItem) data.getSerializableExtra("bean");
                    // An item with options is left alone. An item whose option list is null or
                    // empty is added at once by clicking addButton.
                    if (item.getOptions() == null || item.getOptions().isEmpty()) {
                        addButton.performClick();
                    }
                }
                break;
        }
    }
}
