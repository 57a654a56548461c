package com.valvidex.travel.order;

import com.valvidex.travel.view.AddPersonButton;

/**
 * Recomputes the order total whenever the adult or the child count changes. Children are left out
 * of the total when hasChildren is false.
 */
class PersonCountChangeHandler implements AddPersonButton.OnChangePersonListener {
    final CreateOrderActivity activity;

    PersonCountChangeHandler(CreateOrderActivity createOrderActivity) {
        activity = createOrderActivity;
    }

    @Override
    public void onPersonChanged() {
        activity.updateTotalPrice();
    }
}
