/*
 * Receives the ID type chosen in the dialog opened by CheckInIdTypeListener. It stores it in
 * activity.idType, whose id sign-up later sends, shows its name, then dismisses that dialog.
 */
package com.valvidex.travel.group.info;

import com.valvidex.travel.network.bean.IDTypeBean;
import com.valvidex.travel.view.IdTypeDialog;

class CheckInIdTypeSelectedCallback implements IdTypeDialog.IdTypeListener {
    final CheckInIdTypeListener listener;

    CheckInIdTypeSelectedCallback(CheckInIdTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIdTypeSelected(IDTypeBean idType) {
        listener.activity.idType = idType;
        listener.activity.idTypeText.setText(idType.getName());
        listener.activity.idTypeDialog.dismiss();
    }
}
