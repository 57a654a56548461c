/*
 * Opens the contact dialog. RouteListAdapter binds it to the cancel-sign-up button of a verified
 * order route whose sign-up has closed with nothing left to pay.
 */
package com.valvidex.travel.group.info.fragment;

import android.view.View;

import com.valvidex.travel.setting.CallMeDialog;

class SettingsClickListener implements View.OnClickListener {
    final RouteListAdapter adapter;

    SettingsClickListener(RouteListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CallMeDialog.open(adapter.fragment.getActivity());
    }
}
