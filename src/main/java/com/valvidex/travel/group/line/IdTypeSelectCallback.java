/*
 * Applies a chosen ID type to the examine fragment. It shows the type's name in the text field,
 * closes the type dialog and keeps the type's id on the fragment.
 */
package com.valvidex.travel.group.line;

import com.valvidex.travel.network.bean.IDTypeBean;
import com.valvidex.travel.view.IdTypeDialog;

class IdTypeSelectCallback implements IdTypeDialog.IdTypeListener {

    final ExamineFragment fragment;

    IdTypeSelectCallback(ExamineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIdTypeSelected(final IDTypeBean item) {
        fragment.carText.setText(item.getName());
        fragment.transportDialog.dismiss();
        fragment.transportType = item.getId();
    }
}
