/*
 * Hosts the package travel product list in a RefreshLayoutView. Once the view is created it
 * attaches a new PackageTravelListAdapter and posts PackageTravelRefreshTask to run 100 ms later.
 * Results from activities it started can trigger an automatic refresh of the list.
 */
package com.valvidex.travel.packagetravel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.refreshlayoutview.RefreshLayoutView;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseFragment;

import roboguice.inject.InjectView;

/**
 * 自由行首页列表Fragment
 */
public class PackageTravelListFragment extends BaseFragment {
    private String firstArg;
    private String secondArg;

    /**
     * Package-private so PackageListCallback can call loadFailed on it.
     */
    @InjectView(R.id.rf_layout)
    RefreshLayoutView refreshLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_package_travel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString("param1");
            secondArg = getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }

    private void setupList() {
        PackageTravelListAdapter adapter = new PackageTravelListAdapter(this, getActivity(), R.layout.package_tour_item);
        refreshLayout.setAdatper(adapter);
        // Posting with a delay runs the task on the UI thread 100 ms after setup returns, with the
        // adapter already attached.
        refreshLayout.postDelayed(new PackageTravelRefreshTask(this), 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 998 refreshes the list. When the request code is also 996, RefreshHeader 2
        // is sent to the parent through notifyListener as well.
        if (resultCode == 998) {
            refreshLayout.autoRefresh();
            if (requestCode == 996) {
                Bundle bundle = new Bundle();
                bundle.putInt("RefreshHeader", 2);
                notifyListener(bundle);//通知父主页更新数据
            }
        }
    }
}
