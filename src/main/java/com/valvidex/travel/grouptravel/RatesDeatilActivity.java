/*
 * Screen that shows a product's fee explanation, with the product passed in whole as a
 * serializable intent extra.
 */
package com.valvidex.travel.grouptravel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.bean.produt.ProdutDetailBean;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_rates_deatil)
public class RatesDeatilActivity extends BaseActivity {
    @InjectView(R.id.tv_content)
    private TextView contentView;   //介绍内容

    private ProdutDetailBean product;   //团队游产品

    /**
     * The bean travels under the key "bean", which loadContent reads back, so its type must be
     * Serializable.
     */
    public static void start(Activity activity, ProdutDetailBean bean) {
        Intent intent = new Intent(activity, RatesDeatilActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.blue);
        initToolbar();
        setupListeners();
        // Runs after the toolbar is initialised so the text is set on a fully prepared screen.
        loadContent();
    }

    private void loadContent() {
        product = (ProdutDetailBean) getIntent().getSerializableExtra("bean");
        // A missing bean, or an empty or null explanation, falls back to a placeholder text.
        if (product != null && !TextUtils.isEmpty(product.getFee_explanation())) {
            contentView.setText(product.getFee_explanation());
        } else {
            contentView.setText("暂无说明~");
        }
    }

    private void setupListeners() {
    }

}
