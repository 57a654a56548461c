/*
 * Receives the products as a serialized list, shows one row per product, and maps a tapped row
 * back to its product by position. rows and products keep the same order, so one position indexes
 * both. The chosen day is parsed from the product's date text, and the caller reads the Date in
 * onActivityResult under request code 2.
 */
package com.valvidex.travel.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.bean.order.ProductBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the bookable dates with their prices. A tap returns RESULT_OK with the chosen day as the
 * java.util.Date extra "date" to request code 2.
 */
public class PackageTourDateSelectedActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Parses yyyy-MM-dd text into that day at midnight in the device's default time zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private List<ProductBean> products;

    public static void start(Activity activity, List<ProductBean> products) {
        activity.startActivityForResult(intent(activity, products), 2);
    }

    /**
     * The result goes to the fragment itself, not to its host activity.
     */
    public static void start(Fragment fragment, List<ProductBean> products) {
        fragment.startActivityForResult(intent(fragment.getActivity(), products), 2);
    }

    private static Intent intent(Activity activity, List<ProductBean> products) {
        // Copied into an ArrayList so the extra is Serializable; each ProductBean must be
        // Serializable as well for the list to be written.
        return new Intent(activity, PackageTourDateSelectedActivity.class)
                .putExtra("products", new ArrayList<>(products));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("选择出发日期");
        products = (List<ProductBean>) getIntent().getSerializableExtra("products");
        List<String> rows = new ArrayList<>();
        for (ProductBean product : products) {
            // A product with no price shows only its date; otherwise the row is the date, four
            // spaces, ￥ and the price, e.g. a price of 1280 gives the date followed by "
            // ￥1280".
            rows.add(product.getPrice() == null ? product.getDate() : product.getDate() + "    ￥" + product.getPrice());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The Date goes in as a Serializable extra; if parsing fails, no result is set and the
            // screen stays open.
            setResult(RESULT_OK, new Intent().putExtra("date", dateFormat.parse(products.get(position).getDate())));
            finish();
        } catch (ParseException e) {
            // A date not in yyyy-MM-dd cannot be chosen.
        }
    }
}
