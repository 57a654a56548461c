/*
 * A form for requesting a group booking on a route, with headcount, departure date, starting
 * address and transport type. The date field opens PackageTourDateSelectedActivity with 180
 * selectable dates, and the chosen date comes back in onActivityResult. The transport field opens
 * an IdTypeDialog whose IdTypeSelectCallback handles the pick. Submit checks the inputs and sends
 * createGroupOrder through registerCall. onResult then reports success to the SubmitCallback that
 * setParams stores.
 */
package com.valvidex.travel.group.line;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.AppConstants;
import com.valvidex.travel.base.BaseFragment;
import com.valvidex.travel.component.PackageTourDateSelectedActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.order.ProductBean;
import com.valvidex.travel.tools.MsgToast;
import com.valvidex.travel.view.IdTypeDialog;
import com.valvidex.travel.view.callback.SubmitCallback;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExamineFragment extends BaseFragment implements View.OnClickListener {

    private TextView timeText;
    private EditText addressEdit;
    private EditText countEdit;
    IdTypeDialog transportDialog;
    private Button submitButton;
    private int routeId;
    private String groupNumber;
    /**
     * Stored by setParams and called from onResult when the order request succeeds.
     */
    private SubmitCallback callback;

    /**
     * The number of dates offered to the picker, counted from tomorrow.
     */
    public final int maxDays = 180;

    private Calendar calendar;

    /**
     * One format is used for the default date, the picker list and the picked date, so the time
     * sent on submit always has the same form.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Filled in onActivityCreated; each bean carries only a date.
     */
    List<ProductBean> dateItems = new ArrayList<>();

    /**
     * Passed to createGroupOrder as it stands when submit is pressed.
     */
    String transportType = "bus";

    TextView carText;


    @Override
    public void onResult(ApiResponse result) {
        super.onResult(result);
        // Only success is passed on, with an empty message. A failure shows the server's message
        // and leaves the form as it is for another try.
        if (result.isSuccess()) {
            callback.onComplete(true, "");
        } else {
            MsgToast.getInstance().showToast(result.getMessage());
        }
    }

    private void bindViews(View rootView){
        countEdit = (EditText) rootView.findViewById(R.id.edt_examine_count);
        timeText = (TextView) rootView.findViewById(R.id.edt_examine_time);
        addressEdit = (EditText) rootView.findViewById(R.id.edt_examine_address);
        carText = (TextView) rootView.findViewById(R.id.edt_examine_car);
        submitButton = (Button) rootView.findViewById(R.id.btn_examine_sub);
    }

    @Override
    public int getLayoutResId(){
        return R.layout.fragment_examine_view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews(getView());
        submitButton.setOnClickListener(this);
        carText.setOnClickListener(this);
        timeText.setOnClickListener(this);

        // The calendar starts at now and moves one day ahead, so the default date is tomorrow: a
        // form opened on the 10th shows the 11th.
        calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        timeText.setText(dateFormat.format(calendar.getTime()));
        // Selectable dates start tomorrow, one per day
        for(int i = 0; i < maxDays; i++) {
            ProductBean bean = new ProductBean();
            bean.setDate(dateFormat.format(calendar.getTime()));
            dateItems.add(bean);
            // Each pass steps one day, so the 180 beans run from tomorrow to 180 days after today.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.edt_examine_time:
                // The chosen date comes back through onActivityResult.
                PackageTourDateSelectedActivity.start(this, dateItems);
                break;
            case R.id.btn_examine_sub:
                String count = countEdit.getText().toString();
                String time = timeText.getText().toString();
                String address = addressEdit.getText().toString();

                // The isEmpty check runs first, so BigInteger never sees an empty string; the field
                // takes digits only, of any length. The count is sent as the original string.
                if(TextUtils.isEmpty(count) || new BigInteger(count).compareTo(BigInteger.TEN) < 0){
                    MsgToast.getInstance().showToast("人数不能少于10人");
                } else {
                    // The address is checked only after the headcount passes, so at most one toast
                    // shows per tap.
                    if(TextUtils.isEmpty(address)) {
                        MsgToast.getInstance().showToast("出发地不能为空");
                    } else {
                        // The time is sent as the displayed yyyy-MM-dd text. transportType keeps
                        // its default of bus unless it has been changed.
                        registerCall(NetworkApi.createGroupOrder(groupNumber, routeId, count, time, address, transportType));
                    }
                }
                break;
            case R.id.edt_examine_car:
                // A new dialog is built on each tap, and IdTypeSelectCallback gets this fragment
                // so it can act on the pick.
                transportDialog = new IdTypeDialog(getActivity(), AppConstants.GenderFormatter.transportTypes(), "交通方式");
                transportDialog.setListener(new IdTypeSelectCallback(this));
                transportDialog.show();
                break;
        }
    }

    /**
     * Reuses the form for another route. It clears headcount and address but keeps the date and
     * transport. It touches the views, so it needs onActivityCreated to have bound them.
     */
    public void setParams(SubmitCallback callback, String groupNumber, int routeId) {
        this.callback = callback;
        this.groupNumber = groupNumber;
        this.routeId = routeId;
        countEdit.getText().clear();
        addressEdit.getText().clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 2 with RESULT_OK is handled, and it carries the chosen date as a
            // Serializable Date. Other codes and a cancel leave the text unchanged.
            case 2:
                switch (resultCode) {
                    case android.app.Activity.RESULT_OK:
                        Date date = (Date) data.getSerializableExtra("date");
                        // date.getTime() is a long, which SimpleDateFormat.format accepts as
                        // milliseconds.
                        timeText.setText(dateFormat.format(date.getTime()));
                        break;
                }
                break;
        }
    }

}
