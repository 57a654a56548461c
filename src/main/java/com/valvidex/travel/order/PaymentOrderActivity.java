/*
 * Shows a package-tour order and lets the user pay for it through WeChat. The order comes from a
 * "bean" extra when one is present; otherwise the order id is read and the detail is requested.
 * onResult then fills the same views from the reply, mapping the status to a label, a colour and
 * whether payment controls show. Paying needs the terms box ticked and WeChat installed, and the
 * payment reply is handed to the app's pay manager. When onVisibilityChanged reports true, the
 * screen closes and the order list opens.
 */
package com.valvidex.travel.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.base.HTMLActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.order.PackagetravelOrderBean;
import com.valvidex.travel.network.bean.order.WXPayment;
import com.valvidex.travel.order.adapter.PaymentMemberAdapter;
import com.valvidex.travel.tools.AppActions;
import com.valvidex.travel.tools.MsgToast;
import com.valvidex.travel.tools.handler.DialogFactory;
import com.valvidex.travel.user.order.OrderListActivity;
import com.valvidex.travel.view.NoSlideListView;

import roboguice.inject.ContentView;

@ContentView(R.layout.activity_payment_order)
public class PaymentOrderActivity extends BaseActivity implements View.OnClickListener {
    private View costumerView;
    private View priceView;
    private View paySelected;
    private TextView createButton;
    private View btnPaySelected;
    private TextView titleText;
    private TextView descText;
    private TextView orderPriceText;
    /**
     * Set from the intent or from the detail reply. onClick reads its code to request payment, so
     * it must be non-null before the pay button is pressed.
     */
    private PackagetravelOrderBean bean;
    private CheckBox regMsgCheck;
    private LinearLayout paymentWayContainer;
    private TextView regMsgLink;
    private TextView orderCountText;
    private TextView orderTimeText;

    private LinearLayout orderStatusContainer;
    private TextView orderState;
    private NoSlideListView touristList;
    private Dialog loadingDialog;
    /**
     * Read from the "id" extra and used only for the detail request.
     */
    private String orderId;


    /**
     * Every reply dismisses the loading dialog, success or failure; failures show the server
     * message.
     */
    @Override
    public void onResult(ApiResponse response) {
        super.onResult(response);
        if (response.isSuccess()) {
            if (response.isRequest("payment/packageorder")) {
                // The payment reply goes straight to the pay manager; the dialog is still
                // dismissed below.
                App.getInstance().getPayManager().pay((WXPayment) response.getData());
            } else if (response.isRequest("order/package")) {
                bean = (PackagetravelOrderBean) response.getData();
                if (bean != null) {
                    // Known statuses map to a label and colour. Any other status leaves the label
                    // unchanged but still takes the default branch below.
                    if (bean.getStatus().equals("initial")) {
                        orderState.setText("审核中");
                        orderState.setTextColor(getResources().getColor(android.R.color.holo_green_light));
                    } else if (bean.getStatus().equals("paid")) {
                        orderState.setText("已支付");
                        orderState.setTextColor(getResources().getColor(R.color.blue));
                    } else if (bean.getStatus().equals("invalid")) {
                        orderState.setText("失败");
                        orderState.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    } else if (bean.getStatus().equals("refund")) {
                        orderState.setText("已退款");
                        orderState.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    } else if (bean.getStatus().equals("verified")) {
                        orderState.setText("未支付");
                        orderState.setTextColor(getResources().getColor(R.color.orange));
                    }
                    // Only "verified" and "initial" show the payment controls and hide the status
                    // row; every other status shows the status row and hides the pay button.
                    switch (bean.getStatus()) {
                        case "verified":
                        case "initial":
                            paymentWayContainer.setVisibility(View.VISIBLE);
                            createButton.setVisibility(View.VISIBLE);
                            orderStatusContainer.setVisibility(View.GONE);
                            break;
                        default:
                            orderStatusContainer.setVisibility(View.VISIBLE);
                            paymentWayContainer.setVisibility(View.GONE);
                            createButton.setVisibility(View.GONE);
                            break;
                    }
                    titleText.setText(bean.getProduct_name());
                    descText.setText(bean.getProduct_summary());
                    orderPriceText.setText("" + bean.getTotal_price());
                    // Keeps only the text before the first space; a date with no time is kept whole.
                    orderTimeText.setText(bean.getBooking_date().split(" ")[0]);
                    String countFormat = getResources().getString(R.string.orderCount);
                    // The traveller count is the size of the members list, inserted into the
                    // orderCount format.
                    orderCountText.setText(String.format(countFormat, bean.getMembers().size()));
                    touristList.setAdapter(new PaymentMemberAdapter(this, bean.getMembers()));
                    regMsgLink.requestFocus();
                }
            }
        } else {
            MsgToast.getInstance().showToast(response.getMessage());
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        // On true, this screen finishes and the order list opens.
        super.onVisibilityChanged(visibility);
        if (visibility) {
            finish();
            OrderListActivity.start(PaymentOrderActivity.this, 1);
        }
    }

    /**
     * Passes only the order id, so loadIntentData finds no "bean" and requests the detail.
     */
    public static void launch(Activity activity, String id) {
        Intent intent = new Intent(activity, PaymentOrderActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * With a bean, the views are filled at once and no request is made, and the booking date is
     * shown whole rather than cut at the first space. Status, pay controls and the member list are
     * set only in onResult.
     */
    private void loadIntentData() {

        bean = (PackagetravelOrderBean) getIntent().getSerializableExtra("bean");
        orderId = getIntent().getStringExtra("id");
        if (bean != null) {
            titleText.setText(bean.getProduct_name());
            descText.setText(bean.getProduct_summary());
            orderPriceText.setText("" + bean.getTotal_price());
            orderTimeText.setText(bean.getBooking_date());
            String countFormat = getResources().getString(R.string.orderCount);
            orderCountText.setText(String.format(countFormat, bean.getMembers().size()));
        } else {
            registerCall(NetworkApi.getPackageOrderDetail(orderId));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reg_msg:
                HTMLActivity.launch(PaymentOrderActivity.this, 4);
                break;
            case R.id.createButton:
                // The checks run in order: terms box first, then WeChat installed. Only after both
                // is payment requested, keyed by the order code as a string.
                if (regMsgCheck.isChecked()) {
                    if (AppActions.isWeChatInstalled(this)) {
                        registerCall(NetworkApi.getPackagePayment("" + bean.getCode()));
                        loadingDialog = DialogFactory.createHorizontalDialog(this, "请稍后...");
                        loadingDialog.show();
                    } else {
                        MsgToast.getInstance().showToast("尚未安装微信");
                    }
                } else {
                    MsgToast.getInstance().showToast("产品说~ 请看文档阿~");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1: //选择了支付方式
                switch (resultCode) {
                    case RESULT_OK:
                        data.getExtras().getInt("paymentPos");
                        break;
                }
                break;
        }
    }

    /**
     * All lookups must finish before loadIntentData, which writes to these views.
     */
    public void findViews() {
        costumerView = findViewById(R.id.costumerView);
        priceView = findViewById(R.id.priceView);
        paySelected = findViewById(R.id.pay_selected);
        createButton = findViewById(R.id.createButton);
        btnPaySelected = findViewById(R.id.btnPaySelected);
        titleText = findViewById(R.id.tv_create_title);
        descText = findViewById(R.id.tv_create_desc);
        orderPriceText = findViewById(R.id.tv_order_price);
        regMsgCheck = findViewById(R.id.chb_reg_msg);
        regMsgLink = findViewById(R.id.tv_reg_msg);
        orderCountText = findViewById(R.id.orderCount);
        paymentWayContainer = findViewById(R.id.ll_payment_way);
        orderTimeText = findViewById(R.id.tv_order_time);
        orderStatusContainer = findViewById(R.id.ll_order_status);
        orderState = findViewById(R.id.tv_order_status);
        touristList = findViewById(R.id.touristList);

        createButton.setOnClickListener(this);
        btnPaySelected.setOnClickListener(this);
        regMsgLink.setOnClickListener(this);

        regMsgLink.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.blue);
        initToolbar();
        findViews();
        loadIntentData();
    }

}
