/*
 * Forwards adult head-count changes from the AddPersonButton to CreateOrderActivity, so the
 * displayed total price is recomputed on every change.
 */
package com.valvidex.travel.order;

import com.valvidex.travel.view.AddPersonButton;

class AdultChangeHandler implements AddPersonButton.OnChangePersonListener {
    final CreateOrderActivity activity;

    AdultChangeHandler(CreateOrderActivity createOrderActivity) {
        activity = createOrderActivity;
    }

    @Override
    public void onPersonChanged() {
        activity.updateTotalPrice();
    }
}
