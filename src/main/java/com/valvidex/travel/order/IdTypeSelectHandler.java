/*
 * Applies an ID type picked in the dialog to AddPersonActivity: it shows the type's name,
 * dismisses the dialog and stores the type's id on the traveller being edited.
 */
package com.valvidex.travel.order;

import com.valvidex.travel.network.bean.IDTypeBean;
import com.valvidex.travel.view.IdTypeDialog;

class IdTypeSelectHandler implements IdTypeDialog.IdTypeListener {
    final AddPersonActivity activity;

    IdTypeSelectHandler(AddPersonActivity addPersonActivity) {
        activity = addPersonActivity;
    }

    @Override
    public void onIdTypeSelected(IDTypeBean bean) {
        activity.idCardTypeView.setText(bean.getName());
        activity.idTypeDialog.dismiss();
        activity.person.setId_type(bean.getId());
    }
}
