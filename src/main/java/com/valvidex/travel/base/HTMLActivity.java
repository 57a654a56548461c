/*
 * Opens a bare WebView screen whose title comes from TITLES by the "type" extra and whose page is
 * the "url" extra. launch looks the URL up in PAGES by that same type, while launchWithUrl takes
 * any URL, which is how links tapped in chat messages reach this screen.
 */
package com.valvidex.travel.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * A web page screen. Types: 1 = feedback, 3 = an ad banner's own URL, 4 = the booking agreement.
 */
public class HTMLActivity extends BaseActivity {

    /**
     * TITLES and PAGES are indexed by type, so a type must be from 0 to 4; a missing type extra
     * reads as 0, whose title is empty.
     */
    private static final String[] TITLES = {"", "意见反馈", "", "活动", "服务协议"};
    private static final String[] PAGES = {"", "http://m.example/weixin/feedback.html", "", "", "http://m.example/weixin/agreement.html"};

    public static void launch(Activity activity, int type) {
        launchWithUrl(activity, type, PAGES[type]);
    }

    public static void launchWithUrl(Activity activity, int type, String url) {
        Intent intent = new Intent(activity, HTMLActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setToolbarTitle(TITLES[getIntent().getIntExtra("type", 0)]);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
