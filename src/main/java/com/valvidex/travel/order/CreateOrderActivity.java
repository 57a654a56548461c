/*
 * Builds a package-tour order in two steps. Launched with a product id, a detail bean and a list
 * of departures, it requests prices for the first departure's date and binds the returned SKU
 * specs to the package list. It recomputes the total whenever the package or the adult and child
 * counts change. The first press of the create button turns the head count into a traveller list
 * and switches the visible sections to detail entry; a second press checks every traveller and
 * submits the order. Network replies all arrive in onResult, keyed by request path, while the date
 * picker and traveller editor report back through onActivityResult.
 */
package com.valvidex.travel.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.component.PackageTourDateSelectedActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.order.PackagetravelOrderBean;
import com.valvidex.travel.network.bean.order.PaymentPersonBean;
import com.valvidex.travel.network.bean.order.ProductBean;
import com.valvidex.travel.network.bean.order.SKUBean;
import com.valvidex.travel.network.bean.produt.ProdutDetailBean;
import com.valvidex.travel.order.adapter.PackageSkuAdapter;
import com.valvidex.travel.order.adapter.PaymentPersonAdapter;
import com.valvidex.travel.tools.DecimalMath;
import com.valvidex.travel.tools.MsgToast;
import com.valvidex.travel.tools.handler.DialogFactory;
import com.valvidex.travel.user.order.OrderListActivity;
import com.valvidex.travel.view.AddPersonButton;
import com.valvidex.travel.view.NoSlideListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import roboguice.inject.ContentView;

@ContentView(R.layout.activity_create_order)
public class CreateOrderActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PackageSkuAdapter.OnSkuSelectListener {

    private View dateView;
    private View priceView;
    private View basicInfo;
    private View customerInfo;
    private NoSlideListView personList;
    private NoSlideListView packageList;
    private TextView orderCountText;
    private TextView dateEditButton;
    private TextView createButton;
    private RelativeLayout selectDateButton;

    private TextView basicDateText;

    private TextView titleText;
    private TextView descText;
    private TextView unitPriceText;
    private TextView totalPriceText;

    private LinearLayout packageInfo;

    private List<PaymentPersonBean> persons;
    private TextView orderPriceText;
    private TextView orderTimeText;

    // 0: choosing the package and head count, 1: entering traveller details
    private final int editState = 0;
    /**
     * Constant finals, so submitOrder can use them as case labels.
     */
    private final int confirmState = 1;
    /**
     * Drives submitOrder: in editState it builds the traveller list, in confirmState it submits;
     * the edit button on the date view sets it back to editState.
     */
    private int state = editState;

    private AddPersonButton adultButton;
    private AddPersonButton childButton;
    private RelativeLayout childRow;

    private PaymentPersonAdapter personAdapter;
    private PackageSkuAdapter skuAdapter;
    private Dialog loadingDialog;

    private List<SKUBean.SpecEntity.ItemsEntity> specItems;
    private List<SKUBean.PriceEntity> prices;
    private int productId;
    private SKUBean sku;
    private ProdutDetailBean detail;
    //所有班次
    private List<ProductBean> productBeans;
    private SKUBean.PriceEntity selectedPrice;  //用户的选择

    /**
     * Both formats use the same pattern, so the date shown in basicDateText is the same string
     * sent with the price request and later read back from basicDateText for submission.
     */
    private SimpleDateFormat requestDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set from the first spec item's children price in the price reply. When false, the child row
     * is hidden and the child count is left out of both the total and the traveller list.
     */
    private boolean hasChildren;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.blue);
        initToolbar();
        findViews();
        // findViews must run first, since loadData writes to the views and sets the package list's
        // adapter.
        loadData();
    }

    /**
     * Handles every registered call's reply. A price reply replaces the SKU and selects the first
     * package, and an order reply opens the order list and closes this screen. Failures show the
     * server message, and the loading dialog is dismissed on any reply, success or failure.
     */
    @Override
    public void onResult(ApiResponse response) {
        super.onResult(response);
        if (response.isSuccess()) {
            if (response.isRequest("product/price")) {
                sku = (SKUBean) response.getData();
                prices = sku.getPrice();
                // Only the first spec group's items are used; onSkuSelected later indexes this
                // list by the selected position.
                specItems = sku.getSpec().get(0).getItems();  //SKuBean重要解析
                bindSpec(specItems, 0);
                selectedPrice = skuAdapter.findPriceBySpec(new SKUBean.SpecEntity.ItemsEntity[]{specItems.get(0)});
                // hasChildren is decided from the first item only and is not recomputed when
                // another package is chosen; a child price of exactly 0.0 hides children.
                hasChildren = selectedPrice.getChildren_price().doubleValue() != 0.0;
                childRow.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
                // Sets the unit price and total for the first item; selectedPrice is looked up
                // again there.
                onSkuSelected(0);
            } else if (response.isRequest("order/package")) {
                PackagetravelOrderBean bean = (PackagetravelOrderBean) response.getData();
                OrderListActivity.start(CreateOrderActivity.this, 1);
                finish();
            }
        } else {
            MsgToast.getInstance().showToast(response.getMessage());
        }
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    /**
     * Hands the whole SKU to the adapter and marks position as the selected package.
     */
    private void bindSpec(List<SKUBean.SpecEntity.ItemsEntity> list, int position) {
        skuAdapter.setSku(sku);
        skuAdapter.setSelectedPosition(position);
    }

    /**
     * The extra keys here must match those loadData reads. The list is cast to Serializable, so
     * the caller must pass a serializable List implementation such as ArrayList.
     */
    public static void launch(Activity activity, int id, ProdutDetailBean bean, List<ProductBean> list) {
        Intent intent = new Intent(activity, CreateOrderActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("bean", bean);
        intent.putExtra("productBeensBEAN", (Serializable) list);
        activity.startActivity(intent);
    }

    private void loadData() {
        productId = getIntent().getIntExtra("id", 0);
        detail = (ProdutDetailBean) getIntent().getSerializableExtra("bean");
        productBeans = (List<ProductBean>) getIntent().getSerializableExtra("productBeensBEAN");
        // The adapter is created while sku is still null; the SKU reaches it through bindSpec once
        // the price reply lands.
        skuAdapter = new PackageSkuAdapter(this, sku);
        packageList.setAdapter(skuAdapter);
        skuAdapter.setOnSkuSelectListener(this);

        // Without both extras, no title is shown and no price request is made. The list must be
        // non-empty: the first departure's date and price are shown, and that date is used to
        // fetch prices.
        if (detail != null && productBeans != null) {
            titleText.setText(detail.getName());
            descText.setText(detail.getSummary());
            ProductBean product = productBeans.get(0);
            basicDateText.setText(product.getDate());
            unitPriceText.setText(product.getPrice() + "");
            registerCall(NetworkApi.getProductPrice(productId, product.getDate()));
        }

    }

    /**
     * Total = adults × adult price + (children × child price when hasChildren, else 0.0). For
     * example, 2 adults at 100.0 and 1 child at 60.0 give 200.0 + 60.0 = 260.0. selectedPrice must
     * already be set by onSkuSelected.
     */
    final void updateTotalPrice() {
        totalPriceText.setText("" + DecimalMath.add2(DecimalMath.multiply2(adultButton.getPerson(), selectedPrice.getPrice().doubleValue()),
                hasChildren ? DecimalMath.multiply2(childButton.getPerson(), selectedPrice.getChildren_price().doubleValue()) : 0.0));

    }

    /**
     * The first press (editState) validates the head count, builds the travellers and switches
     * sections. The second press (confirmState) validates the travellers and sends the order.
     */
    public void submitOrder() {

        switch (state) {
            case editState: {
                // Children count only while their row is shown (hasChildren), as in the list below.
                if (adultButton.getPerson() + (hasChildren ? childButton.getPerson() : 0) <= 0) {
                    MsgToast.getInstance().showToast("预定人数必须大于0~");
                    return;
                }
                // The label switches to submit wording for the confirm step; the edit case in
                // onClick switches it back.
                createButton.setText("提交订单");
                String countFormat = getResources().getString(R.string.orderCount);
                // A fresh list is built each time, so details entered before returning to edit are
                // dropped.
                persons = new ArrayList<>();
                int index = 0;
                // Adults take indices 0 to adults−1 and children follow, so each bean's index
                // equals its list position, which persons.set in onActivityResult relies on. For
                // example, 2 adults and 1 child give indices 0 and 1 (adult) and 2 (child).
                for (; index < adultButton.getPerson(); index++) {
                    persons.add(new PaymentPersonBean(index, "adult"));
                }
                // The hasChildren test in the loop condition adds no children when the child row
                // is hidden, whatever childButton holds.
                for (int i = index; i < index + childButton.getPerson() && hasChildren; i++) {
                    persons.add(new PaymentPersonBean(i, "child"));
                }
                orderCountText.setText(String.format(countFormat, persons.size()));
                personAdapter = new PaymentPersonAdapter(this, persons);
                personList.setAdapter(personAdapter);
                dateView.setVisibility(View.VISIBLE);
                dateEditButton.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.VISIBLE);
                basicInfo.setVisibility(View.GONE);
                customerInfo.setVisibility(View.VISIBLE);
                packageInfo.setVisibility(View.GONE);

                // Copies the current total and date into the confirm-step summary.
                orderPriceText.setText(totalPriceText.getText());
                orderTimeText.setText(basicDateText.getText());
                state = confirmState;
            }
            break;
            case confirmState:
                // Every traveller must pass isComplete before anything is sent.
                for (PaymentPersonBean person : persons) {
                    if (!person.isComplete()) {
                        MsgToast.getInstance().showToast("预订人信息有误~");
                        return;
                    }
                }
                // The booking date is taken from the displayed text, so it is the date the price
                // request last used.
                String date = basicDateText.getText().toString();
                registerCall(NetworkApi.submitOrder(productId, selectedPrice.getId(), date, persons));
                // Dismissed in onResult when the reply arrives.
                loadingDialog = DialogFactory.createHorizontalDialog(this, "请稍后...");
                loadingDialog.show();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.createButton:
                submitOrder();
                break;
            // Returns to the edit step by restoring section visibility and the button label; the
            // traveller list is kept until the next submit rebuilds it.
            case R.id.dateViewEdit:
                state = editState;
                dateView.setVisibility(View.GONE);
                priceView.setVisibility(View.GONE);
                customerInfo.setVisibility(View.GONE);
                basicInfo.setVisibility(View.VISIBLE);
                packageInfo.setVisibility(View.VISIBLE);
                createButton.setText("确认订单");
                break;
            case R.id.btn_selected_date:
                PackageTourDateSelectedActivity.start(CreateOrderActivity.this, productBeans);
                break;
        }

    }

    /**
     * Opens the traveller editor for the tapped row with request code 2. The list only gets an
     * adapter in the first submit step, so persons exists by then.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddPersonActivity.start(CreateOrderActivity.this, persons.get(position), 2);
    }

    /**
     * Request code 2 carries two kinds of result, told apart by resultCode. RESULT_OK brings a
     * chosen Date, which is shown and used to re-request prices; 888 brings an edited traveller,
     * which replaces the entry at its index.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                switch (resultCode) {
                    case RESULT_OK:
                        Date date = (Date) data.getSerializableExtra("date");
                        basicDateText.setText(displayDateFormat.format(date));
                        String dateString = requestDateFormat.format(date);
                        registerCall(NetworkApi.getProductPrice(productId, dateString));
                        break;
                    case 888:
                        PaymentPersonBean person = (PaymentPersonBean) data.getSerializableExtra("bean");
                        persons.set(person.getIndex(), person);
                        personAdapter.notifyDataSetChanged();
                        break;
                }
        }
    }

    @Override
    public void onSkuSelected(int position) {
        // The position indexes specItems from the first spec group, and the price is found by
        // matching that single item.
        selectedPrice = skuAdapter.findPriceBySpec(new SKUBean.SpecEntity.ItemsEntity[]{specItems.get(position)});
        unitPriceText.setText("" + selectedPrice.getPrice());
        updateTotalPrice();
    }

    public void findViews() {
        dateView = findViewById(R.id.dateView);
        priceView = findViewById(R.id.priceView);
        basicInfo = findViewById(R.id.basic_info);
        customerInfo = findViewById(R.id.coustmer_info);
        personList = findViewById(R.id.personList);
        packageList = findViewById(R.id.package_list);
        orderCountText = findViewById(R.id.orderCount);
        dateEditButton = findViewById(R.id.dateViewEdit);
        createButton = findViewById(R.id.createButton);
        basicDateText = findViewById(R.id.basic_date);
        selectDateButton = findViewById(R.id.btn_selected_date);
        titleText = findViewById(R.id.tv_create_title);
        descText = findViewById(R.id.tv_create_desc);
        unitPriceText = findViewById(R.id.tv_unit_price);
        totalPriceText = findViewById(R.id.tv_totalprice);
        orderTimeText = findViewById(R.id.tv_order_time);
        orderPriceText = findViewById(R.id.tv_order_price);

        packageInfo = findViewById(R.id.package_info);
        adultButton = findViewById(R.id.v_add_ad_person);
        childButton = findViewById(R.id.v_add_children_person);
        childRow = findViewById(R.id.rl_add_children_person);

        createButton.setOnClickListener(this);
        dateEditButton.setOnClickListener(this);
        selectDateButton.setOnClickListener(this);
        personList.setOnItemClickListener(this);
        // Both handlers only call updateTotalPrice, so any head-count change refreshes the total.
        adultButton.setOnChangePerson(new AdultChangeHandler(this));
        childButton.setOnChangePerson(new ChildChangeHandler(this));
    }
}
