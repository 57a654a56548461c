package com.valvidex.travel.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.AppConstants;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.bean.order.PaymentPersonBean;
import com.valvidex.travel.view.IdTypeDialog;
import com.valvidex.travel.view.SexDialog;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Traveller form of a package order. Saving returns the edited person, which keeps its index, with
 * result code 888 and the extra "bean".
 */
@ContentView(R.layout.activity_add_person)
public class AddPersonActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.et_person_name)
    private EditText nameEdit;

    @InjectView(R.id.tv_person_id_type)
    TextView idCardTypeView;

    @InjectView(R.id.et_person_id_number)
    private EditText idNumberEdit;

    @InjectView(R.id.et_person_phone)
    private EditText phoneEdit;

    @InjectView(R.id.tv_person_sex)
    TextView sexView;

    @InjectView(R.id.btn_person_save)
    private TextView saveButton;

    PaymentPersonBean person;

    IdTypeDialog idTypeDialog;

    public static void start(Activity activity, PaymentPersonBean person, int requestCode) {
        Intent intent = new Intent(activity, AddPersonActivity.class);
        intent.putExtra("bean", person);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("出行人信息");
        person = (PaymentPersonBean) getIntent().getSerializableExtra("bean");
        nameEdit.setText(person.getId_name());
        idCardTypeView.setText(AppConstants.GenderFormatter.format(person.getId_type()));
        idNumberEdit.setText(person.getId_number());
        phoneEdit.setText(person.getMobile_phone());
        sexView.setText(AppConstants.GenderFormatter.SEX_NAMES[person.getSex()]);
        idCardTypeView.setOnClickListener(this);
        sexView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_person_id_type:
                idTypeDialog = new IdTypeDialog(this, AppConstants.GenderFormatter.idTypes());
                idTypeDialog.setListener(new IdTypeSelectHandler(this));
                idTypeDialog.show();
                break;
            case R.id.tv_person_sex:
                SexDialog dialog = new SexDialog(this);
                dialog.setListener(new SexSelectHandler(this));
                dialog.show();
                break;
            case R.id.btn_person_save:
                person.setId_name(nameEdit.getText().toString());
                person.setId_number(idNumberEdit.getText().toString());
                person.setMobile_phone(phoneEdit.getText().toString());
                setResult(888, new Intent().putExtra("bean", person));
                finish();
                break;
        }
    }
}
