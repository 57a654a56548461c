/*
 * Shows a group tour's route as HTML. start passes an order code in the ORDER_CODE extra, onCreate
 * requests the tour for that code, and onResult loads the returned HTML into the web view. This
 * class does nothing with a failed response, so the web view stays empty.
 */
package com.valvidex.travel.user.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.HtmlBean;
import com.valvidex.travel.network.response.ApiResponse;

import roboguice.inject.InjectView;

public class GroupTourRouteDetailsActivity extends BaseActivity {
    @InjectView(R.id.view)
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_tour_route_details);
        setToolbarTitle("路线详情");
        loadRouteDetails();
    }

    private void loadRouteDetails() {
        Intent intent = this.getIntent();
        // A missing extra gives null here, and that null is still passed to getGroupTour.
        String code = intent.getStringExtra("ORDER_CODE");

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        registerCall(NetworkApi.getGroupTour(code));
    }

    @Override
    public void onResult(ApiResponse response) {
        super.onResult(response);

        if (response.isSuccess()) {
            HtmlBean bean = (HtmlBean) response.getData();
            // With a null encoding the HTML is taken as text rather than base64, and the MIME type
            // declares UTF-8.
            webView.loadData(bean.getHtml_code(),"text/html; charset=UTF-8",null);
        }
    }

    public static void start(Activity activity, String code) {
        Intent intent = new Intent(activity, GroupTourRouteDetailsActivity.class);
        intent.putExtra("ORDER_CODE", code);
        activity.startActivity(intent);
    }
}
