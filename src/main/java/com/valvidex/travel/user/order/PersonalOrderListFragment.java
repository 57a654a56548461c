/*
 * Hosts one tab of personal orders. onActivityCreated reads the tab id into listType, installs
 * PersonalOrderAdapter with the my_order_item layout and starts a refresh, and every time the
 * fragment becomes visible it refreshes again. Responses routed to this fragment's onResult send a
 * "payment/packageorder" result to the pay manager, toast any failure and close the loading
 * dialog.
 */
package com.valvidex.travel.user.order;

import android.app.Dialog;
import android.os.Bundle;

import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.RefreshLayoutView;
import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.BaseFragment;
import com.valvidex.travel.network.bean.order.WXPayment;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;
import com.valvidex.travel.tools.handler.DialogFactory;

import roboguice.inject.InjectView;

public class PersonalOrderListFragment extends BaseFragment {
    @InjectView(R.id.lst_order_list_result)
    RefreshLayoutView refreshLayout;
    private BaseListAdapter adapter;
    /**
     * Tab id taken from the arguments in setupList; it is package-visible, unlike the adapter
     * field.
     */
    int listType;
    /**
     * Package-visible, so other classes in this package can reach this dialog.
     */
    Dialog loadingDialog;

    @Override
    public int getLayoutResId () {
        return R.layout.activity_order_list;
    }


    @Override
    public void onResult(ApiResponse response) {
        super.onResult(response);

        if (response.isSuccess()) {
            if (response.isRequest("payment/packageorder")) {
                App.getInstance().getPayManager().pay((WXPayment) response.getData());
            }
        } else {
            MsgToast.getInstance().showToast(response.getMessage());
        }

        // This runs for every response reaching this method, so loadingDialog must already exist
        // by then; it is created at the end of onActivityCreated.
        loadingDialog.dismiss();
    }

    /**
     * The id stored here is read back as listType in setupList, where 0 is used when the key is
     * absent.
     */
    public static PersonalOrderListFragment newInstance(int id) {
        PersonalOrderListFragment fragment = new PersonalOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
        // The dialog is created after setupList has already called autoRefresh.
        loadingDialog = DialogFactory.createHorizontalDialog(getActivity(), "请稍后...");
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            refreshLayout.autoRefresh();
        }
    }

    public void setupList() {
        listType = getArguments().getInt("id",0);
        adapter = new PersonalOrderAdapter(this, getActivity(), R.layout.my_order_item);
        refreshLayout.setEnabled(false);
        refreshLayout.setEnabledUP(false);
        refreshLayout.setEmptyView(R.drawable.ic_error_no_order);
        refreshLayout.setAdatper(adapter);
        // This refresh starts before loadingDialog is assigned in onActivityCreated.
        refreshLayout.autoRefresh();
    }
}
